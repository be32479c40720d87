package unnamed;

import io.reactivex.Observable;

/**
 * Start-up check, once per process: the first check asks for the start-up data to be fetched;
 * after it the start-up counts as ready, and the splash only waits out its minimum time.
 */
public class StartupManager {
    private volatile boolean ready;

    /** Emits true when the start-up data still has to be fetched in this process. */
    public Observable<Boolean> checkStartup() {
        return Observable.fromCallable(() -> {
            boolean needFetch = !ready;
            ready = true;
            return needFetch;
        });
    }

    public boolean isStartupReady() {
        return ready;
    }
}
