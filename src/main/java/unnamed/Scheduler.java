/*
 * Abstract scheduler: subclasses supply Workers, and each direct-scheduling helper creates its own
 * Worker and returns a handle that disposes it. Worker.schedulePeriodically builds a fixed-rate
 * timer from one-shot schedule calls. Each PeriodicTask run works out the next tick from the first
 * start time and a run count, schedules itself again, and places the new handle in a
 * SequentialDisposable, so disposing the returned handle cancels whichever run is pending. Ticks
 * use wall-clock time from now(), with a drift tolerance that resets the base when the clock
 * jumps.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * 说明: 任务
 */

public abstract class Scheduler {

    /**
     * Creates a Worker that executes its actions serially.
     */
    public abstract Worker createWorker();

    public long now(TimeUnit unit) {
        // The value is wall-clock milliseconds converted, so it moves with system clock changes,
        // which is why PeriodicTask checks for drift.
        return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    public Disposable scheduleDirect(Runnable run) {
        return scheduleDirect(run, 0L, TimeUnit.NANOSECONDS);
    }

    // Tolerated clock drift, configurable in minutes through "rx2.scheduler.drift-tolerance"
    public static final long CLOCK_DRIFT_TOLERANCE_NANOSECONDS =
            TimeUnit.MINUTES.toNanos(Long.getLong("rx2.scheduler.drift-tolerance", 15L));

    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        // The new Worker belongs to the returned DisposeTask, which disposes it after the run or
        // when cancelled.
        Worker w = createWorker();

        // RxJavaPlugins.onSchedule lets an installed hook wrap the runnable before it is
        // scheduled.
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        DisposeTask task = new DisposeTask(decoratedRun, w);

        w.schedule(task, delay, unit);

        return task;
    }

    public Disposable schedulePeriodicallyDirect(Runnable run, long initialDelay, long period, TimeUnit unit) {
        final Worker w = createWorker();

        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        PeriodicDirectTask task = new PeriodicDirectTask(decoratedRun, w);

        Disposable d = w.schedulePeriodically(task, initialDelay, period, unit);
        // When the worker hands back EmptyDisposable.INSTANCE, that handle is returned instead of
        // the task.
        if (d == EmptyDisposable.INSTANCE) {
            return d;
        }

        return task;
    }

    public static final class DisposeTask implements Disposable, Runnable {

        public final Runnable decoratedRun;
        public final Worker w;
        public Thread runner;

        public DisposeTask(Runnable decoratedRun, Worker w) {
            this.decoratedRun = decoratedRun;
            this.w = w;
        }

        @Override
        public void run() {
            // runner records the executing thread, so dispose can tell whether it is being called
            // from inside the run.
            runner = Thread.currentThread();
            try {
                decoratedRun.run();
            } finally {
                // The finally block releases the worker after every run, even one that throws.
                dispose();
                runner = null;
            }
        }

        @Override
        public void dispose() {
            // On the task's own thread with a NewThreadWorker, the worker is shut down; on any
            // other thread, or for other workers, it is disposed.
            if (runner == Thread.currentThread() && w instanceof NewThreadWorker) {
                ((NewThreadWorker) w).shutdown();
            } else {
                w.dispose();
            }
        }

        @Override
        public boolean isDisposed() {
            return w.isDisposed();
        }
    }

    public static final class PeriodicDirectTask implements Disposable, Runnable {
        public final Runnable run;

        public final Worker worker;

        public volatile boolean disposed;

        public PeriodicDirectTask(Runnable run, Worker worker) {
            this.run = run;
            this.worker = worker;
        }

        @Override
        public void run() {
            if (!disposed) {
                try {
                    run.run();
                } catch (Throwable t) {
                    // Fatal errors are rethrown at once. Other errors dispose the worker, which
                    // stops later periods, and are then rethrown.
                    Exceptions.throwIfFatal(t);
                    worker.dispose();
                    throw ExceptionHelper.wrapOrThrow(t);
                }
            }
        }

        @Override
        public void dispose() {
            disposed = true;
            worker.dispose();
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }
    }

    public abstract static class Worker implements Disposable {

        public long now(TimeUnit unit) {
            return unit.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);
        }

        public Disposable schedule(Runnable run) {
            return schedule(run, 0L, TimeUnit.NANOSECONDS);
        }

        public abstract Disposable schedule(Runnable run, long delay, TimeUnit unit);

        public Disposable schedulePeriodically(Runnable run, long initialDelay, long period, TimeUnit unit) {

            // first holds the handle of the initial schedule. sd wraps first at the start and
            // later receives each rescheduled run's handle.
            SequentialDisposable first = new SequentialDisposable();

            final SequentialDisposable sd = new SequentialDisposable(first);

            final Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            final long periodInNanoseconds = unit.toNanos(period);
            final long firstNowNanoseconds = now(TimeUnit.NANOSECONDS);
            // Example: started at t=0 with initialDelay 1 s and period 2 s, the first start is 1e9
            // ns, and ticks fall at 1 s, 3 s and 5 s.
            final long firstStartInNanoseconds = firstNowNanoseconds + unit.toNanos(initialDelay);

            PeriodicTask periodicTask = new PeriodicTask(firstStartInNanoseconds, decoratedRun, firstNowNanoseconds, sd, periodInNanoseconds);

            Disposable d = schedule(periodicTask, initialDelay, unit);
            if (d == EmptyDisposable.INSTANCE) {
                return d;
            }
            first.replace(d);

            return sd;
        }

        public final class PeriodicTask implements Runnable {
            public final Runnable decoratedRun;
            public final SequentialDisposable sd;
            public final long periodInNanoseconds;

            public long count;
            public long lastNowNanoseconds;
            public long startInNanoseconds;

            public PeriodicTask(long firstStartInNanoseconds, Runnable decoratedRun, long firstNowNanoseconds,
                                SequentialDisposable sd, long periodInNanoseconds) {
                this.decoratedRun = decoratedRun;
                this.sd = sd;
                this.periodInNanoseconds = periodInNanoseconds;
                lastNowNanoseconds = firstNowNanoseconds;
                startInNanoseconds = firstStartInNanoseconds;
            }

            @Override
            public void run() {
                decoratedRun.run();

                // If sd was disposed during the run, no further run is scheduled.
                if (!sd.isDisposed()) {
                    long nextTick;

                    long nowNanoseconds = now(TimeUnit.NANOSECONDS);

                    // If the clock moved in a direction quite a bit, rebase the repetition period
                    if (nowNanoseconds + CLOCK_DRIFT_TOLERANCE_NANOSECONDS >= lastNowNanoseconds &&
                            nowNanoseconds < lastNowNanoseconds + periodInNanoseconds + CLOCK_DRIFT_TOLERANCE_NANOSECONDS
                    ) {
                        // While now stays within tolerance of the expected window, the tick is
                        // start plus count times period, which keeps a fixed rate. Example: start
                        // 1 s, period 2 s; the second run makes count 2, so the tick is 5 s, and
                        // if that run ended at 3.4 s the delay is 1.6 s.
                        nextTick = startInNanoseconds + (++count * periodInNanoseconds);
                    } else {
                        // Otherwise the clock jumped beyond tolerance (15 minutes by default). The
                        // next tick is one period from now, and start is recomputed so that later
                        // ticks stay a period apart from this new base.
                        nextTick = nowNanoseconds + periodInNanoseconds;
                        startInNanoseconds = nextTick - (periodInNanoseconds * (++count));
                    }
                    lastNowNanoseconds = nowNanoseconds;

                    long delay = nextTick - nowNanoseconds;
                    sd.replace(schedule(this, delay, TimeUnit.NANOSECONDS));
                }
            }
        }
    }
}
