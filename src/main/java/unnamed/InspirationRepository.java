package unnamed;

import com.blankj.utilcode.util.LogUtils;
import com.pelvevo.colorcapture.bean.dao.InspiredPaletteBean;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The marks kept for inspiration palettes (table InspiredPalette), read off the main thread.
 */
public class InspirationRepository {
    private static final InspirationRepository INSTANCE = new InspirationRepository();

    public static InspirationRepository getInstance() {
        return INSTANCE;
    }

    /** Hands the row kept for that inspiration palette, or null when there is none, to callback. */
    public void fetchInspired(int inspiredId, Api.Callback<InspiredPaletteBean> callback) {
        Maybe.fromCallable(() -> DatabaseManager.getInstance().getDatabase().inspiredPaletteDao().getByInspiredId(inspiredId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResult, LogUtils::e, () -> callback.onResult(null));
    }
}
