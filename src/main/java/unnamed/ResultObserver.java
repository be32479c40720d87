package unnamed;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

/**
 * A SingleObserver for the palette store's results. Subclasses handle onSuccess; onSubscribe and
 * onError default to nothing, and onComplete is an extra end hook that subclasses may call from
 * their own onSuccess or onError.
 */
public abstract class ResultObserver<T> implements SingleObserver<T> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
    }

    public void onComplete() {
    }
}
