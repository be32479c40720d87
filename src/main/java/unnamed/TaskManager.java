package unnamed;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Background work started for the current screen, cancelled together when it closes.
 */
public class TaskManager {
    private static final TaskManager INSTANCE = new TaskManager();

    private CompositeDisposable tasks = new CompositeDisposable();

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Disposable task) {
        tasks.add(task);
    }

    public synchronized void cancelAll() {
        tasks.dispose();
        tasks = new CompositeDisposable();
    }
}
