/*
 * Sends the user's favourite palettes and categories to the server as JSON, and merges a server
 * backup back into the local favourites. Both operations run their database and network steps as
 * blocking calls inside one Rx chain on the io scheduler. Every server reply passes through
 * checked, and the result reaches a one-shot observer on the main thread. The user id is read
 * once, when each call starts.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;
import com.pelvevo.colorcapture.bean.http.BackupRestoreRequest;
import com.pelvevo.colorcapture.bean.http.BackupRestoreResponse;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Backs the signed-in user's favourite palettes and categories up to the server, and restores a
 * backup into the favourites on this device.
 */
public class BackupRepository {
    public interface BackupObserver {
        void onComplete();

        void onError(Throwable e);
    }

    public interface RestoreObserver {
        void onComplete();

        void onError(Throwable e);
    }

    private final MyApplication app;

    public BackupRepository(MyApplication app) {
        this.app = app;
    }

    /** Fails with a ServerException when there is nothing to back up. */
    public void backup(BackupObserver observer) {
        String userId = app.getAppComponent().getAccountManager().getUserId();
        // The callable runs on the io scheduler set below, so its blockingGet calls wait off the
        // main thread; any exception thrown in it, including the empty-data one, reaches
        // observer.onError.
        Observable.fromCallable(() -> {
            List<PaletteBean> palettes = new ArrayList<>();
            for (PaletteBean palette : PaletteService.getInstance().queryPalettes(userId, true).blockingGet()) {
                // Palettes whose act is "delete" are left out, the same rule contains applies on
                // the restore side.
                if (!"delete".equals(palette.getAct())) {
                    palettes.add(palette);
                }
            }
            if (palettes.isEmpty()) {
                throw new ServerException(app.getString(R.string.backup_data_empty));
            }
            List<PaletteCategoryBean> categories = CloudPaletteApi.getInstance().queryCategories(userId).blockingGet();
            return new BackupRestoreRequest(1, GsonUtils.toJson(palettes), GsonUtils.toJson(categories));
        }).flatMap(request -> app.createApi(ApiService.class).backup(request))
                .map(BackupRepository::checked)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> observer.onComplete(), observer::onError);
    }

    /**
     * Adds the backed-up palettes that are not on this device yet (same colours and name) to the
     * user's favourites, then posts BackupRestoreEvent.
     */
    public void restore(RestoreObserver observer) {
        String userId = app.getAppComponent().getAccountManager().getUserId();
        app.createApi(ApiService.class).getBackupRestore()
                .map(BackupRepository::checked)
                .map(response -> {
                    BackupRestoreResponse backup = response.getData();
                    // A missing data body or colorCards string ends in the same empty-backup error
                    // as an empty list.
                    List<PaletteBean> saved = JsonUtils.fromJsonToList(backup == null ? null : backup.colorCards, PaletteBean.class);
                    if (saved == null || saved.isEmpty()) {
                        throw new ApiException(app.getString(R.string.backup_data_empty));
                    }
                    // Local palettes are read once before the loop, so a palette that appears
                    // twice in the backup and is new here is inserted twice.
                    List<PaletteBean> local = PaletteService.getInstance().queryPalettes(userId, true).blockingGet();
                    List<PaletteBean> added = new ArrayList<>();
                    for (PaletteBean palette : saved) {
                        if (!contains(local, palette)) {
                            // The copy gets ID 0, the current user, and a cleared act, so it no
                            // longer carries a "delete" mark that backup and contains would skip.
                            palette.setID(0);
                            palette.setUserId(userId);
                            palette.setAct(null);
                            added.add(palette);
                        }
                    }
                    if (!added.isEmpty()) {
                        PaletteService.getInstance().insertPalettes(added).blockingGet();
                    }
                    // The favourites cache is reloaded, so the pages show the restored palettes.
                    app.getAppComponent().getPaletteManager().syncAndFilterPalettes().blockingGet();
                    // The subscriber ignores the count, so a restore that adds nothing still
                    // reloads the cache, posts the event and completes.
                    return added.size();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    EventBus.getDefault().post(new BackupRestoreEvent());
                    observer.onComplete();
                }, observer::onError);
    }

    private static boolean contains(List<PaletteBean> palettes, PaletteBean palette) {
        for (PaletteBean local : palettes) {
            // A match needs equal names (two nulls count as equal) and equal non-null colour
            // lists; local palettes marked "delete" never match, so a backed-up palette deleted
            // here is restored.
            if (!"delete".equals(local.getAct()) && TextUtils.equals(local.getName(), palette.getName())
                    && local.getColors() != null && local.getColors().equals(palette.getColors())) {
                return true;
            }
        }
        return false;
    }

    private static <T> BaseResponseBean<T> checked(BaseResponseBean<T> response) {
        // Turns a server-side failure into an ApiException carrying the server's message, so the
        // chain ends in onError instead of the success path.
        if (!response.isSuccess()) {
            throw new ApiException(response.getMeta().getMessage());
        }
        return response;
    }
}
