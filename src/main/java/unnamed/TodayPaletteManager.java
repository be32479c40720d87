/*
 * Runs TodayPaletteDao calls through RxJava: each call works on the io scheduler and hands its
 * result to the callback on the Android main thread. On an error, LogUtils.e logs it and the
 * callback is not called. The DAO is looked up again on every call, and the single shared instance
 * is created lazily under the class lock.
 */
package unnamed;

import com.blankj.utilcode.util.LogUtils;
import com.pelvevo.colorcapture.bean.dao.TodayPaletteDaoBean;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The stored sets of today's cards (table today_palette). Work runs on the io thread; callbacks
 * run on the main thread.
 */
public class TodayPaletteManager {
    private static TodayPaletteManager instance;

    public static synchronized TodayPaletteManager getInstance() {
        if (instance == null) instance = new TodayPaletteManager();
        return instance;
    }

    private static TodayPaletteDao dao() {
        return DatabaseManager.getInstance().getDatabase().todayPaletteDao();
    }

    /** The stored sets, newest first. */
    public void queryAll(Consumer<List<TodayPaletteDaoBean>> callback) {
        run(Single.fromCallable(() -> dao().getAll()), callback);
    }

    /** Stores a new set; the callback gets it with its new id. */
    public void insert(TodayPaletteDaoBean bean, Consumer<TodayPaletteDaoBean> callback) {
        run(Single.fromCallable(() -> {
            // The DAO answers the row id as a long. It is narrowed to int and set on the same bean
            // that the callback then receives.
            bean.setId((int) dao().insert(bean));
            return bean;
        }), callback);
    }

    public void update(TodayPaletteDaoBean bean, Consumer<TodayPaletteDaoBean> callback) {
        run(Single.fromCallable(() -> {
            // The count of changed rows is dropped, so the callback gets the bean even when no row
            // had its id.
            dao().update(bean);
            return bean;
        }), callback);
    }

    public void delete(TodayPaletteDaoBean bean, Runnable callback) {
        Completable.fromAction(() -> dao().delete(bean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::run, LogUtils::e);
    }

    private static <T> void run(Single<T> work, Consumer<T> callback) {
        work.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, LogUtils::e);
    }
}
