/*
 * Keeps the inspiration list that screens read through getInspirations(), and builds every list it
 * publishes from the two local tables with readLocal(). Loader.load() publishes the stored list
 * first, then fetches the changes after the highest stored version. fetch() stores the answer
 * through save() and reads the tables back, and publish() swaps the field and posts the refresh
 * event on the main thread. resetInspiration() empties both tables before its fetch, so only the
 * server's answer fills them. Database and network work runs on the io scheduler.
 */
package unnamed;

import com.blankj.utilcode.util.LogUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.ServerInspireCategory;
import com.pelvevo.colorcapture.bean.dao.ServerInspirePalette;
import com.pelvevo.colorcapture.bean.http.InspirePaletteResponse;
import com.pelvevo.colorcapture.bean.pojo.PalettesListBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The inspiration categories with their palettes. The server sends what changed after a version
 * (ApiService.getInspirePalettes); the tables server_inspire_category and server_inspire_palette
 * keep them, and getInspirations() is the list built from those tables, newest build posted as
 * RefreshInspiredDataEvent.
 */
public class InspirationManager {
    public final MyApplication app;
    public final Loader loader = new Loader();
    /**
     * Empty until the first publish(), then replaced by a new list on each publish rather than
     * changed in place.
     */
    public List<PalettesListBean> inspirations = new ArrayList<>();

    public InspirationManager(MyApplication app) {
        this.app = app;
    }

    public List<PalettesListBean> getInspirations() {
        return inspirations;
    }

    public Loader getLoader() {
        return loader;
    }

    /**
     * Forgets the stored inspirations and fetches them again from serverVersion ("0": everything).
     * Emits true on the main thread once the new list is posted.
     */
    public Single<Boolean> resetInspiration(String serverVersion) {
        // Because subscribeOn covers the whole chain, the deletes run on io too. A failed delete
        // or fetch reaches the Single's error path, unlike in Loader.load().
        return Observable.fromCallable(() -> {
                    ServerInspireCategoryDao categoryDao = DatabaseManager.getInstance().getDatabase().serverInspireCategoryDao();
                    categoryDao.delete(categoryDao.getAll());
                    PaletteDao paletteDao = DatabaseManager.getInstance().getDatabase().serverInspirePaletteDao();
                    paletteDao.delete(paletteDao.getAll());
                    return serverVersion;
                })
                .flatMap(this::fetch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::publish)
                .map(list -> true)
                .singleOrError();
    }

    /** Loads the stored list, then what the server has after the stored version. */
    public class Loader {
        /**
         * Cleared on the main thread, since doFinally comes after observeOn, whether the chain
         * completes or fails.
         */
        public boolean loading;

        public void load() {
            // A call made while a load is running is ignored, not queued.
            if (loading) return;
            loading = true;
            // concatWith puts the stored list before the network answer, so publish() can run
            // twice: once with the local rows, and once after the fetch saved the changes.
            Observable.fromCallable(InspirationManager.this::readLocal)
                    .concatWith(Observable.fromCallable(InspirationManager.this::getLocalVersion)
                            .flatMap(InspirationManager.this::fetch)
                            .onErrorResumeNext(error -> {
                                // A failed fetch is logged and turned into an empty stream, so the
                                // chain still completes and the local list already published
                                // stays.
                                LogUtils.w("inspiration fetch failed", error);
                                return Observable.empty();
                            }))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(() -> loading = false)
                    .subscribe(InspirationManager.this::publish, LogUtils::e);
        }
    }

    /**
     * Runs on the main thread in both callers. The event tells listeners to read getInspirations()
     * again.
     */
    private void publish(List<PalettesListBean> list) {
        inspirations = list;
        EventBus.getDefault().post(new RefreshInspiredDataEvent());
    }

    /** Fetches the changes after version, stores them, and answers the stored list. */
    private Observable<List<PalettesListBean>> fetch(String version) {
        // The RxJava2 call adapter is synchronous, so under the callers' subscribeOn(io) the
        // request, save() and readLocal() all run on an io thread.
        return app.getAppComponent().getApiService().getInspirePalettes(version).map(response -> {
            save(response);
            return readLocal();
        });
    }

    private void save(InspirePaletteResponse response) {
        List<ServerInspireCategory> categories = new ArrayList<>();
        // A missing category list still reaches saveCategories, as an empty list.
        if (response.getCategories() != null) {
            for (InspirePaletteResponse.ServerInspireCategory category : response.getCategories()) {
                categories.add(ServerInspireCategory.convert(category));
            }
        }
        InspireCategoryManager.getInstance().saveCategories(categories);
        // When the answer has no colours, the stored palettes stay untouched, although the
        // categories were already saved.
        if (ListUtils.isEmpty(response.getColors())) return;
        PaletteDao dao = DatabaseManager.getInstance().getDatabase().serverInspirePaletteDao();
        // Stored rows are indexed by server id so each incoming palette can take over its row's
        // local id.
        Map<String, ServerInspirePalette> stored = new HashMap<>();
        for (ServerInspirePalette palette : dao.getAll()) {
            stored.put(palette.getServerId(), palette);
        }
        List<ServerInspirePalette> palettes = new ArrayList<>();
        List<ServerInspirePalette> deleted = new ArrayList<>();
        for (InspirePaletteResponse.ServerInspirePalette item : response.getColors()) {
            ServerInspirePalette palette = ServerInspirePalette.convert(item);
            ServerInspirePalette old = stored.get(palette.getServerId());
            // the stored row's id makes insertOrReplace overwrite it
            if (old != null) palette.setId(old.getId());
            (palette.isDelete() ? deleted : palettes).add(palette);
        }
        // Inserts and replacements are written before the deletions.
        dao.insertOrReplace(palettes);
        dao.delete(deleted);
    }

    /** The highest server version among the stored categories and palettes, "0" when none. */
    private String getLocalVersion() {
        // Example: categories at "12" and "abc" and one palette at "15" give 12, 0 and 15 in turn,
        // so the answer is "15". With both tables empty it is "0".
        long version = 0;
        for (ServerInspireCategory category : InspireCategoryManager.getInstance().getCategories()) {
            version = Math.max(version, parseVersion(category.getServerVersion()));
        }
        for (ServerInspirePalette palette : DatabaseManager.getInstance().getDatabase().serverInspirePaletteDao().getAll()) {
            version = Math.max(version, parseVersion(palette.getServerVersion()));
        }
        return String.valueOf(version);
    }

    /**
     * A null or non-numeric version counts as 0, so such a row never raises the result.
     */
    private static long parseVersion(String version) {
        try {
            return version == null ? 0 : Long.parseLong(version);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The stored categories in their order, each with its palettes (newest order first). */
    private List<PalettesListBean> readLocal() {
        // The sort works on a copy, not on the list that getCategories() returned.
        List<ServerInspireCategory> categories = new ArrayList<>(InspireCategoryManager.getInstance().getCategories());
        Collections.sort(categories, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        // One pass over the table groups the palettes by their category's server id, keeping the
        // order getAll() gives.
        Map<String, List<PaletteBean>> byCategory = new HashMap<>();
        for (ServerInspirePalette palette : DatabaseManager.getInstance().getDatabase().serverInspirePaletteDao().getAll()) {
            List<PaletteBean> list = byCategory.get(palette.getCategoryServerId());
            if (list == null) byCategory.put(palette.getCategoryServerId(), list = new ArrayList<>());
            list.add(toPalette(palette));
        }
        List<PalettesListBean> result = new ArrayList<>();
        for (ServerInspireCategory category : categories) {
            List<PaletteBean> palettes = byCategory.get(category.getServerId());
            // Categories without palettes are skipped. Palettes whose category is not stored never
            // appear, because only stored categories are walked.
            if (ListUtils.isEmpty(palettes)) continue;
            PalettesListBean bean = new PalettesListBean(category.getName(), category.getName(), palettes);
            bean.setId(category.getServerId());
            result.add(bean);
        }
        return result;
    }

    /**
     * The row's single name and content fill both language fields.
     */
    private static PaletteBean toPalette(ServerInspirePalette palette) {
        PaletteBean bean = new PaletteBean();
        bean.setInspiredID(palette.getServerId());
        bean.setName(palette.getName());
        bean.setNameZH(palette.getName());
        bean.setColors(palette.getColor());
        bean.setContent(palette.getContent());
        bean.setContentZH(palette.getContent());
        return bean;
    }
}
