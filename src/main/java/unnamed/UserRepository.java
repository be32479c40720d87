package unnamed;

import com.pelvevo.colorcapture.bean.dao.UserBean;

import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user kept in the local `user` table (one row at most).
 */
public final class UserRepository {
    private static final UserRepository INSTANCE = new UserRepository();

    public static UserRepository getInstance() {
        return INSTANCE;
    }

    private UserDao dao() {
        return DatabaseManager.getInstance().getDatabase().userDao();
    }

    /**
     * The stored user; fails with a NetworkException when none is stored, so start-up goes on as
     * logged out.
     */
    public Observable<UserBean> loadCachedUser() {
        return Observable.fromCallable(() -> {
            List<UserBean> users = dao().getAll();
            if (users.isEmpty()) {
                throw new NetworkException("Dao UserBean data is null");
            }
            return users.get(0);
        });
    }

    /**
     * Replaces the stored user by this one and answers the stored row. An update (onlyIfStored)
     * of a user no longer stored, because a log-out deleted it meanwhile, stores nothing and
     * answers null: a sync or refresh that ends after a log-out must not sign the user in again.
     * Synchronized with delete, so the check and the write are one step.
     */
    private synchronized UserBean store(UserBean user, boolean onlyIfStored) {
        UserDao dao = dao();
        if (onlyIfStored && dao.getAll().isEmpty()) {
            return null;
        }
        dao.deleteAll();
        user.id = 0;
        dao.insert(user);
        List<UserBean> users = dao.getAll();
        return users.isEmpty() ? user : users.get(0);
    }

    /**
     * Updates the signed-in user; onSaved hears the stored row on the main thread, and nothing
     * once the user has logged out. Runs on the single scheduler, like deleteUser, so the two
     * answer the main thread in the order they ran.
     */
    public void saveUserAsync(UserBean user, Consumer<UserBean> onSaved) {
        Maybe.fromCallable(() -> store(user, true)).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSaved, com.blankj.utilcode.util.LogUtils::e);
    }

    /** Stores the user who signs in. */
    public Maybe<UserBean> saveUserObservable(UserBean user) {
        return Maybe.fromCallable(() -> store(user, false));
    }

    /** Updates the signed-in user: empty once the user has logged out. */
    public Observable<UserBean> syncUserObservable(UserBean user) {
        return Maybe.fromCallable(() -> store(user, true)).toObservable();
    }

    /**
     * Deletes the stored user; the callback gets the number of rows removed, on the main thread.
     */
    public void deleteUser(ResultCallback<Integer> callback) {
        Observable.fromCallable(this::delete).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, error -> {
                    com.blankj.utilcode.util.LogUtils.e(error);
                    callback.onResult(0);
                });
    }

    private synchronized int delete() {
        UserDao dao = dao();
        int count = dao.getAll().size();
        dao.deleteAll();
        return count;
    }
}
