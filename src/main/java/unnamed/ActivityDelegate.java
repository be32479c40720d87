package unnamed;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lz.base.ui.base.AActivity;

/**
 * Callbacks of a background job (sync, mode refresh) that an activity follows.
 */
public final class ActivityDelegate {
    private ActivityDelegate() {
    }

    public abstract static class Callback {
        public abstract void onStart();

        public abstract void onFinish();

        public void onError(Throwable t) {
            com.blankj.utilcode.util.LogUtils.e(t);
        }

        public abstract void onSuccess(boolean changed);
    }

    /**
     * Follows the job on an activity: a loading indicator while it runs, the error as a toast.
     * Callable from any thread.
     */
    public static class ActivityHolder extends Callback {
        public final AActivity<?> activity;

        public ActivityHolder(AActivity<?> activity) {
            this.activity = activity;
        }

        @Override
        public void onStart() {
            ThreadUtils.runOnUiThread(() -> {
                if (activity.isActive()) {
                    activity.showLoading();
                }
            });
        }

        @Override
        public void onFinish() {
            ThreadUtils.runOnUiThread(() -> {
                if (activity.isActive()) {
                    activity.hideLoading();
                }
            });
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            onFinish();
            if (t.getMessage() != null) {
                ToastUtils.showShort(t.getMessage());
            }
        }

        @Override
        public void onSuccess(boolean changed) {
            onFinish();
        }
    }
}
