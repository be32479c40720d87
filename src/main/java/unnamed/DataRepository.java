package unnamed;

import com.pelvevo.colorcapture.MyApplication;

import io.reactivex.Observable;

/**
 * Loads data ahead of the screens that need it: the colour table of the current random-colour
 * type, keyed by that type.
 */
public class DataRepository {
    private final MyApplication app;

    public DataRepository(MyApplication app) {
        this.app = app;
    }

    public String getPrefetchKey() {
        return String.valueOf(app.getAppComponent().getRandomColorRepository().getCurrentType());
    }

    /** Loads the colour table for the type in key; emits true once it is cached. */
    public Observable<Boolean> prefetch(String key) {
        return Observable.fromCallable(() -> {
            app.getAppComponent().getRandomColorRepository().loadType(Integer.parseInt(key));
            return true;
        });
    }
}
