package unnamed;

import android.app.Activity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lz.base.ui.base.AActivity;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Wraps a server call: runs it on the io thread and answers on the main thread (unless told
 * otherwise), optionally shows the top screen's loading view meanwhile and toasts a failure. An
 * answer whose meta code is not 200 fails with an ApiException carrying the server's message.
 */
public class RxUtils {

    public static <T> Request<T> wrap(Observable<BaseResponseBean<T>> call) {
        return new Request<>(call);
    }

    public static class Request<T> {
        private final Observable<BaseResponseBean<T>> call;
        private Scheduler subscribeOn = Schedulers.io();
        private Scheduler observeOn = AndroidSchedulers.mainThread();
        private boolean showLoading = true;
        private boolean showErrorToast = true;

        Request(Observable<BaseResponseBean<T>> call) {
            this.call = call;
        }

        public Request<T> subscribeOn(Scheduler scheduler) {
            subscribeOn = scheduler;
            return this;
        }

        public Request<T> observeOn(Scheduler scheduler) {
            observeOn = scheduler;
            return this;
        }

        public Request<T> setShowLoading(boolean show) {
            showLoading = show;
            return this;
        }

        public Request<T> setShowErrorToast(boolean show) {
            showErrorToast = show;
            return this;
        }

        public Observable<BaseResponseBean<T>> toObservable() {
            Activity top = ActivityUtils.getTopActivity();
            AActivity<?> screen = showLoading && top instanceof AActivity ? (AActivity<?>) top : null;
            return call.map(response -> {
                        if (!response.isSuccess()) throw new ApiException(response.getMeta().getMessage());
                        return response;
                    })
                    .subscribeOn(subscribeOn)
                    .observeOn(observeOn)
                    .doOnSubscribe(d -> {
                        if (screen != null) screen.runOnUiThread(screen::showLoading);
                    })
                    .doFinally(() -> {
                        if (screen != null) screen.runOnUiThread(screen::hideLoading);
                    })
                    .doOnError(error -> {
                        if (showErrorToast) ToastUtils.showShort(error.getMessage());
                    });
        }

        /** Runs the call for its effect; a failure is only toasted (when set). */
        public void subscribe() {
            toObservable().subscribe(response -> {
            }, error -> {
            });
        }
    }
}
