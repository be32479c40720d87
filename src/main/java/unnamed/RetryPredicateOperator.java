/*
 * Resubscribes to the source after an error while retries remain and the predicate accepts the
 * error; otherwise the error goes downstream. Downstream gets one b31 up front, and each new
 * upstream is handed to it through sr.a, so one object spans every attempt. subscribeNext uses the
 * AtomicInteger as a work counter so that retries run in a loop rather than nesting.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class RetryPredicateOperator<T> extends e0<T, T> {

    public final or0<? super Throwable> predicate;
    public final long times;

    public RetryPredicateOperator(fg0<T> source,
            long count,
            or0<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
        this.times = count;
    }

    @Override
    public void subscribeActual(dm0<? super T> s) {
        b31 serial = new b31();

        // Passed downstream before the first subscribe, so disposing it stops the loop in
        // subscribeNext from resubscribing.
        s.onSubscribe(serial);


        RetryObserver<T> rs = new RetryObserver<T>(s, times, predicate, serial, b_3);

        rs.subscribeNext();
    }

    public static final class RetryObserver<T> extends AtomicInteger implements dm0<T> {


        private static final long serialVersionUID = -7098360935104053232L;

        public final dm0<? super T> delegate;

        public final b31 sr;

        public final vk0<? extends T> source;

        public final or0<? super Throwable> predicate;

        public long remaining;

        public RetryObserver(
                dm0<? super T> actual, long count,
                or0<? super Throwable> predicate,
                b31 sr, vk0<? extends T> source
        ) {
            this.delegate = actual;
            this.sr = sr;
            this.source = source;
            this.predicate = predicate;
            this.remaining = count;
        }

        @Override
        public void onNext(T t) {
            delegate.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            // With times = 2, the first two errors see r = 2 and r = 1 and retry, and the third
            // sees r = 0 and is delivered: two retries. Long.MAX_VALUE is never decremented, so it
            // retries without limit.
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }
            if (r == 0) {
                delegate.onError(t);
            } else {
                boolean b;

                try {
                    b = predicate.a(t);
                } catch (Throwable exc) {
                    // A throwing predicate ends the stream with a new sg built from both the
                    // original error and the predicate's error.
                    xq.b(exc);
                    delegate.onError(new sg(t, exc));
                    return;
                }

                if (!b) {
                    delegate.onError(t);
                    return;
                }

                subscribeNext();
            }
        }

        @Override
        public void onComplete() {
            delegate.onComplete();
        }

        @Override
        public void onSubscribe(wm d) {

            sr.a(d);
        }

        public void subscribeNext() {
            // Only the call that lifts the counter from 0 runs the loop. A retry requested during
            // a synchronous subscribe only increments the counter, and the loop then subscribes
            // again, so the stack stays flat.
            if (getAndIncrement() == 0) {
                int missed = 1;
                for (; ; ) {
                    if (sr.isDisposed()) {
                        return;
                    }

                    source.subscribe(this);

                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        break;
                    }
                }
            }
        }
    }
}
