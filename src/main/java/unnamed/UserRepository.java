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
     * Replaces the stored user by this one and answers the stored row.
     */
    private UserBean store(UserBean user) {
        UserDao dao = dao();
        dao.deleteAll();
        user.id = 0;
        dao.insert(user);
        List<UserBean> users = dao.getAll();
        return users.isEmpty() ? user : users.get(0);
    }

    public void saveUserAsync(UserBean user, Consumer<UserBean> onSaved) {
        saveUserObservable(user).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSaved, com.blankj.utilcode.util.LogUtils::e);
    }

    public Maybe<UserBean> saveUserObservable(UserBean user) {
        return Maybe.fromCallable(() -> store(user));
    }

    public Observable<UserBean> syncUserObservable(UserBean user) {
        return Observable.fromCallable(() -> store(user));
    }

    /**
     * Deletes the stored user; the callback gets the number of rows removed, on the main thread.
     */
    public void deleteUser(ResultCallback<Integer> callback) {
        Observable.fromCallable(() -> {
            UserDao dao = dao();
            int count = dao.getAll().size();
            dao.deleteAll();
            return count;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, error -> {
                    com.blankj.utilcode.util.LogUtils.e(error);
                    callback.onResult(0);
                });
    }
}
