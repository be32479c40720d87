package unnamed;

import android.content.Context;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Counts a button down (e.g. "get code" for 60 s): the button is disabled and shows the seconds
 * left, then gets its label back.
 */
public class CountdownTimer {
    private Disposable running;
    private Task task;

    public static CountdownTimer create(Context context) {
        return new CountdownTimer();
    }

    public void start(Task task) {
        cancel();
        this.task = task;
        task.view.setEnabled(false);
        task.onStart();
        running = Observable.intervalRange(0, task.seconds + 1, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> task.onTick(task.view, task.seconds - i), this::onError, () -> {
                    task.view.setEnabled(true);
                    task.onFinish();
                });
    }

    /** Stops the count and gives the button its label back. */
    public void cancel() {
        if (running != null && !running.isDisposed()) {
            running.dispose();
            if (task != null) {
                task.onReset(task.view);
            }
        }
        running = null;
    }

    /** The request the count waits for failed: stop now. */
    public void onError(Throwable throwable) {
        cancel();
    }

    public static class Task {
        public final Context context;
        public final int seconds;
        public final TextView view;
        private final CharSequence label;

        public Task(Context context, int seconds, TextView view) {
            this.context = context;
            this.seconds = seconds;
            this.view = view;
            this.label = view.getText();
        }

        /** The count has begun (the view is disabled until it ends). */
        public void onStart() {
        }

        public void onTick(TextView textView, Long secondsLeft) {
            textView.setText(secondsLeft + "s");
        }

        public void onReset(TextView textView) {
            textView.setText(label);
            textView.setEnabled(true);
        }

        public void onFinish() {
            onReset(view);
        }
    }
}
