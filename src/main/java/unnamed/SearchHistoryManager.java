package unnamed;

import com.blankj.utilcode.util.LogUtils;
import com.pelvevo.colorcapture.bean.dao.SearchHistoryBean;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The search keywords the user entered (table SearchHistory), newest first. A keyword is kept
 * once: adding it again moves it to the top. Work runs on the io thread; callbacks run on the main
 * thread.
 */
public class SearchHistoryManager {
    private static SearchHistoryManager instance;

    private CompositeDisposable disposables = new CompositeDisposable();

    public static synchronized SearchHistoryManager getInstance() {
        if (instance == null) instance = new SearchHistoryManager();
        return instance;
    }

    private static SearchHistoryDao dao() {
        return DatabaseManager.getInstance().getDatabase().searchHistoryDao();
    }

    public void add(SearchHistoryBean bean) {
        addAndNotify(bean, saved -> {
        });
    }

    /** Stores the keyword, then hands the stored record to callback. */
    public void addAndNotify(SearchHistoryBean bean, Consumer<SearchHistoryBean> callback) {
        disposables.add(Single.fromCallable(() -> {
                    for (SearchHistoryBean old : dao().getAll()) {
                        if (old.getName() != null && old.getName().equals(bean.getName())) dao().delete(old);
                    }
                    bean.ID = dao().insert(bean);
                    return bean;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, LogUtils::e));
    }

    /** Deletes the record, then hands the number of deleted rows to callback. */
    public void delete(Consumer<Integer> callback, SearchHistoryBean bean) {
        disposables.add(Single.fromCallable(() -> dao().delete(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, LogUtils::e));
    }

    public void queryAll(Consumer<List<SearchHistoryBean>> callback) {
        disposables.add(Single.fromCallable(() -> dao().getAll())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, LogUtils::e));
    }

    /** Cancels the callbacks still pending (the screen that asked is gone). */
    public void release() {
        disposables.dispose();
        disposables = new CompositeDisposable();
    }
}
