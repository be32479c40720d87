/*
 * Keeps an in-memory cache of palettes, grouped by category, plus the category list, and runs
 * every change through RxJava Singles. The save, update, move and delete methods set the row's
 * act, call PaletteService or CloudPaletteApi, patch palettesByCategory or categories, and usually
 * post an EventBus event and call startSync. sync pushes each row whose act is not "done" to the
 * API service and writes the server's answer back through applySyncResponse. It then reloads
 * categories before palettes through syncAndFilterPalettes. Rows marked deleted leave the live
 * collections for deletedPalettes and deletedCategories. They stay part of each push until
 * filterPalettes or filterCategories rebuild those lists on the next load.
 */
package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;
import com.pelvevo.colorcapture.bean.http.BaseResponseBean;
import com.pelvevo.colorcapture.bean.sync.PushPaletteDataRequestBean;
import com.pelvevo.colorcapture.bean.sync.PushPaletteDataResponseBean;
import com.pelvevo.colorcapture.bean.sync.SyncPaletteCategoryRequestBean;
import com.pelvevo.colorcapture.bean.sync.SyncPaletteCategoryResponseBean;
import com.pelvevo.colorcapture.bean.sync.SyncPaletteRequestBean;
import com.pelvevo.colorcapture.bean.sync.SyncPaletteResponseBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * The cache fields are public and change from RxJava callbacks that run after
 * observeOn(Schedulers.io()), and also on the calling thread in movePalettesToCategory and
 * setCurrentCategoryId. Only uploadAndReload and uploadChanges take the instance lock.
 */
public class PaletteManager {
    public MyApplication app;

    /**
     * Maps a category id to the cached palettes in it. replacePalettes rebuilds it from scratch,
     * and cachePalette, upsertPalette, moveToDeleted and removeByInspiredId patch it. A category
     * with no palettes may have no entry, so read it through getPalettesByCategory.
     */
    public Map<Long, List<PaletteBean>> palettesByCategory = new HashMap<>();
    /**
     * Filled by filterPalettes from server rows with act "delete" and by moveToDeleted.
     * uploadChanges sends its rows, and the palette matchers search it after the live map.
     */
    public List<PaletteBean> deletedPalettes = new ArrayList<>(); // 已删除的色卡集合

    /**
     * The live category list. replaceCategories refills it in place, so a reference taken from
     * getCategories stays current.
     */
    public List<PaletteCategoryBean> categories = new ArrayList<>();
    /**
     * Rebuilt by filterCategories and grown by moveCategoryToDeleted. It is part of each push and
     * is searched last by the category matchers.
     */
    public List<PaletteCategoryBean> deletedCategories = new ArrayList<>();

    /**
     * Starts at 1, the default category id, and changes only through setCurrentCategoryId or
     * switchCategory.
     */
    public long currentCategoryId = 1;

    /**
     * Bit 0x01 is set after the first successful category-then-palette load. Bit 0x02 is set and
     * cleared through the second-flag methods.
     */
    public int statusFlags = 0;

    /**
     * Size of the filtered list from the last replacePalettes. Later inserts and deletes in the
     * cache do not change it.
     */
    public long paletteCount = 0;

    public PaletteManager(MyApplication app) {
        this.app = app;
    }

    public int getCategoryCount() {
        return categories != null ? categories.size() : 0;
    }

    public List<PaletteBean> getDeletedPalettes() {
        // Returns the live list, not a copy, so a caller adding to it changes what the next push
        // sends.
        return deletedPalettes == null ? new ArrayList<>(0) : deletedPalettes;
    }

    public List<PaletteCategoryBean> getDeletedCategories() {
        return deletedCategories == null ? new ArrayList<>(0) : deletedCategories;
    }

    public void setCurrentCategoryId(long id) {
        this.currentCategoryId = id;
    }

    public long getCurrentCategoryId() {
        return currentCategoryId;
    }

    /** The default category's id (1), where palettes without a category go. */
    public long getDefaultCategoryId() {
        return 1;
    }

    public List<PaletteCategoryBean> getCategories() {
        return categories;
    }

    public List<PaletteBean> getCurrentPalettes() {
        // Reads the map under the current id, so after switchCategory the same call returns the
        // new category's list.
        return getPalettesByCategory(currentCategoryId);
    }

    public List<PaletteBean> getAllPalettes() {
        // Concatenates every category list into a new list, in HashMap iteration order rather than
        // by category id. The result can be extended freely, as uploadChanges does with
        // deletedPalettes.
        List<PaletteBean> totalPalettes = new ArrayList<>();
        Collection<List<PaletteBean>> values = palettesByCategory.values();

        Iterator<List<PaletteBean>> iterator = values.iterator();
        while (iterator.hasNext()) {
            List<PaletteBean> palettes = iterator.next();
            totalPalettes.addAll(palettes);
        }
        return totalPalettes;
    }

    public List<PaletteBean> getPalettesByCategory(long categoryId) {
        // Returns the cached list itself when present, so edits to it change the cache. When the
        // id has no entry, a fresh empty list comes back and anything added to it is not kept.
        List<PaletteBean> palettesByCategory = this.palettesByCategory.get(categoryId);
        return palettesByCategory == null ? new ArrayList<>() : palettesByCategory;
    }

    public long getPaletteCount() {
        return paletteCount;
    }

    public void setFirstFlag() {
        // Bitwise OR leaves bit 0x02 as it was.
        statusFlags = statusFlags | 0x01;
    }

    public void setSecondFlag() {
        statusFlags = statusFlags | 0x02;
    }

    public void clearSecondFlag() {
        // Masking with 0x01 keeps only the first bit, so 0x03 becomes 0x01; any bit above 0x02 is
        // cleared as well.
        statusFlags = statusFlags & 0x01;
    }

    public boolean isFirstFlagSet() {
        return (statusFlags & 0x01) == 0x01;
    }

    public boolean isSecondFlagSet() {
        return (statusFlags & 0x02) == 0x02;
    }

    /**
     * Categories load and replace their cache first, then palettes load and replace theirs; the
     * category list passed along is not read. The flag and the first-load event follow only a
     * successful palette load, so an error in either query leaves the flag unset.
     */
    public Single<List<PaletteBean>> syncAndFilterPalettes() {
        return loadCategories()
                .flatMap((categoryBeanList) -> loadPalettesAfter(categoryBeanList))
                .doOnSuccess((list) -> setFirstFlagFromList(list));
    }

    private Single<List<PaletteBean>> loadPalettesAfter(List<PaletteCategoryBean> list) throws Exception {
        return loadPalettes();
    }

    private void setFirstFlagFromList(List<PaletteBean> list) throws Exception {
        // Read before setFirstFlag, so only the first successful load sees false here and posts
        // the event.
        boolean firstLoad = !isFirstFlagSet();
        setFirstFlag();
        // The favourites pages build their category tabs once the first load is in.
        if (firstLoad) {
            EventBus.getDefault().post(new FavouriteRefreshEvent());
        }
    }

    public Single<List<PaletteCategoryBean>> loadCategories() {
        // The query is keyed by getUserId, while filterCategories compares owners against
        // getCachedUserId.
        String serverCategoryId = app.getAppComponent().getAccountManager().getUserId();
        // filterCategories rebuilds deletedCategories inside the map step. doOnSuccess then swaps
        // the kept rows into categories, both on an io thread.
        return CloudPaletteApi.getInstance().queryCategories(serverCategoryId)
                .map(PaletteManager.this::filterCategories)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess((categories) -> PaletteManager.this.replaceCategories(categories));
    }

    public final void replaceCategories(List<PaletteCategoryBean> categories) {
        // Clear and addAll keep the same list object, so references taken from getCategories see
        // the new rows.
        this.categories.clear();
        this.categories.addAll(categories);
    }

    public List<PaletteCategoryBean> filterCategories(List<PaletteCategoryBean> cloudCategories) {
        // Cleared first, so each call rebuilds the deleted set from this server answer alone and
        // older entries do not pile up.
        deletedCategories.clear();

        List<PaletteCategoryBean> categories = new ArrayList<>();
        String localUserId = app.getAppComponent().getAccountManager().getCachedUserId();

        // Three cases. A row with no owner is kept, or goes to deletedCategories when its act is
        // "delete". A row owned by the cached user follows the same rule. A row owned by anyone
        // else is kept only when its id is 1, whatever its act. Example with cached user "u1": a
        // "u2" row with id 1 is kept, and a "u2" row with id 7 appears in neither list.
        for (PaletteCategoryBean category : cloudCategories) {
            if (TextUtils.isEmpty(category.getUserId())) {
                if (!TextUtils.isEmpty(category.getAct()) && category.getAct().equals("delete")) {
                    deletedCategories.add(category);
                } else {
                    categories.add(category);
                }
            } else {
                // An empty cached user id sends every owned row to the other-owner branch, so only
                // id 1 survives among them.
                if (!TextUtils.isEmpty(localUserId) && category.getUserId().equals(localUserId)) {
                    if (!TextUtils.isEmpty(category.getAct()) && category.getAct().equals("delete")) {
                        deletedCategories.add(category);
                    } else {
                        categories.add(category);
                    }
                } else {
                    if (category.getId() == 1) {
                        categories.add(category);
                    }
                }
            }
        }
        return categories;
    }

    /**
     * Adds a default category to the caller's own list when none has id 1, so the list holds at
     * least one category when the chain below runs.
     */
    public Single<Boolean> syncPalettesWithCategories(List<PaletteBean> palettes, List<PaletteCategoryBean> categories) {
        String serverId = app.getAppComponent().getAccountManager().getServerIdOrEmpty();

        boolean hasDefaultCategory = false;
        // Only id 1 counts as the default; the name and other fields are not checked.
        for (PaletteCategoryBean categoryBean : categories) {
            if (categoryBean.getId() == 1) {
                hasDefaultCategory = true;
                break;
            }
        }
        if (!hasDefaultCategory) {
            PaletteCategoryBean defaultCategoryBean = CategoryFactory.createDefaultCategory();
            // The added default carries act "update", like other categories saved here.
            defaultCategoryBean.setAct("update");

            categories.add(defaultCategoryBean);
        }

        // Steps run strictly in order, each waiting for the previous Single: clearPalettes for the
        // server id, insertPalettes with the given palettes, a full loadPalettes into the cache,
        // clearCategories, insertCategories with the category list, queryCategories, and finally
        // replaceCategories with that answer. Apart from ordering, the values handed between steps
        // are not read. Palettes therefore reload while the old category list is still cached.
        return PaletteService.getInstance().clearPalettes(serverId)
                .flatMap(totalCount -> PaletteManager.uploadPaletteList(palettes, totalCount))
                .flatMap((cloudCategories) -> reloadPaletteList(cloudCategories))
                .flatMap((cloudPalettes) -> PaletteManager.addCategoriesRemote(categories, serverId, cloudPalettes))
                .flatMap((cloudCategories) -> PaletteManager.deleteRemotePalettes(categories, cloudCategories))
                .flatMap((integer) -> PaletteManager.fetchPalettesByCategory(serverId, integer))
                .map((cloudPalettes) -> applyCategoryList(cloudPalettes))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static void showSaveSuccessFor(PaletteManager manager) {
        manager.showSaveSuccess();
    }

    public final void showSaveSuccess() {
        ToastUtils.showShort(R.string.save_success);
    }

    /**
     * Forces the palette into the current category, whatever it held before, and marks it "update"
     * ahead of the insert. Source types 1 and 4 also take their data type from PaletteFactory.
     */
    public Single<PaletteBean> savePaletteRemote(PaletteBean bean, boolean refresh) {
        bean.setAct("update");
        bean.setCategoryID(currentCategoryId);
        if (bean.getSourceType() == 1 || bean.getSourceType() == 4) {
            bean.setDataType(PaletteFactory.getDataType());
        }

        // The map step runs before observeOn(mainThread). The new id, the cache append and
        // OperationResult(0, …) therefore happen on the thread that delivers the insert result.
        return PaletteService.getInstance().insertPalette(bean)
                .map(new Function<Long, PaletteBean>() {
                    @Override
                    public PaletteBean apply(Long id) throws Exception {
                        bean.setID(id);

                        cachePalette(bean);

                        // The category was set to currentCategoryId above, so this is false only
                        // if the current category changed while the insert ran.
                        boolean isCurrentCategory = bean.getCategoryID() == getCurrentCategoryId();
                        EventBus.getDefault().post(new OperationResult(0, isCurrentCategory));

                        return bean;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new Consumer<PaletteBean>() {
                    @Override
                    public void accept(PaletteBean saveBean) throws Exception {
                        // refresh gates only the success toast; the sync starts either way.
                        if (refresh) {
                            showSaveSuccessFor(PaletteManager.this);
                        }
                        triggerSyncFor(PaletteManager.this);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On error the map step never ran, so the cache is unchanged. The message
                        // is shown only when refresh is set.
                        if (refresh) {
                            ToastUtils.showShort(throwable.getMessage());
                        }
                    }
                });
    }

    public Single<PaletteBean> savePalette(PaletteBean bean) {
        // The same as savePaletteRemote with toasts on.
        return savePaletteRemote(bean, true);
    }

    public Single<Long> saveCategory(PaletteCategoryBean bean) {
        bean.setAct("update");
        // The category joins the cache only after the remote insert returns its id, so a failed
        // insert leaves categories untouched.
        return CloudPaletteApi.getInstance().insertCategory(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess((id) -> applyNewCategory(bean, id));
    }

    private void applyNewCategory(PaletteCategoryBean bean, Long id) throws Exception {
        // The id is written onto the caller's own bean, and that same bean is what the cache
        // holds.
        bean.setId(id);
        categories.add(bean);

        EventBus.getDefault().post(new CategoryChangedEvent(0));
        startSync();
    }

    public Single<Integer> updatePaletteWithCheck(PaletteBean bean) {
        // refresh here means the palette is in the current category, read through the app
        // component's palette manager. savePaletteUpdate passes it on as the OperationResult flag.
        return savePaletteUpdate(bean, bean.getCategoryID() == app.getAppComponent().getPaletteManager().getCurrentCategoryId());
    }

    public Single<Integer> updateCategory(PaletteCategoryBean bean) {
        bean.setAct("update");
        // On success applyCategoryUpdate copies name, order, update time and act onto the cached
        // category with the same id. It then posts CategoryChangedEvent(2) and starts a sync.
        return CloudPaletteApi.getInstance().updateCategory(bean)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(result -> applyCategoryUpdate(bean, result));
    }

    public Single<List<PaletteBean>> uploadPalettes(List<PaletteBean> updates, List<PaletteBean> inserts, List<PaletteBean> deletes) {
        // The three lists go to PaletteService in one call on an io thread. The palette cache is
        // then reloaded from the query rather than patched from the lists.
        return Single.fromCallable(() -> uploadPaletteChanges(updates, inserts, deletes))
                .flatMap((success) -> reloadPalettes(success))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    public static Boolean uploadPaletteChanges(List<PaletteBean> updates, List<PaletteBean> inserts, List<PaletteBean> deletes) throws Exception {
        PaletteService.getInstance().syncPalettes(updates, inserts, deletes);
        // Always true; a failure reaches the Single only as a thrown exception.
        return true;
    }

    private Single<List<PaletteBean>> reloadPalettes(Boolean success) throws Exception {
        return loadPalettes();
    }

    /**
     * The Boolean is ignored; this only chains a full category reload.
     */
    private Single<List<PaletteCategoryBean>> reloadCategories(Boolean success) throws Exception {
        return loadCategories();
    }

    public Single<List<PaletteCategoryBean>> uploadCategories(List<PaletteCategoryBean> updates, List<PaletteCategoryBean> inserts, List<PaletteCategoryBean> deletes) {
        // The lists go to CloudPaletteApi.syncCategories under the server user id, then categories
        // reload from the query and replace the cache.
        return Single.fromCallable(() -> uploadCategoryChanges(updates, inserts, deletes))
                .flatMap(success -> reloadCategories(success))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    private Boolean uploadCategoryChanges(List<PaletteCategoryBean> updates, List<PaletteCategoryBean> inserts, List<PaletteCategoryBean> deletes) throws Exception {
        String serverUserId = app.getAppComponent().getAccountManager().getUserId();
        CloudPaletteApi.getInstance().syncCategories(serverUserId, updates, inserts, deletes);
        return true;
    }

    /**
     * When no cached palette has this InspiredID, nothing is sent to PaletteService, no event is
     * posted and Single.just(1) is returned. The palette moves from the cache to deletedPalettes.
     */
    public Single<Integer> deletePaletteByInspiredId(String inspiredID, boolean refresh) {
        PaletteBean palette = findPaletteByInspiredId(inspiredID);
        if (palette == null) {
            return Single.just(1);
        }

        // The act is set on the cached instance itself. If the service call fails, the palette
        // stays in its category list with act "delete", so the next push still sends it as a
        // delete.
        palette.setAct("delete");

        // The cache move happens on io. The toast, OperationResult(1, true) and the sync then run
        // on the main thread. The event always flags the current category, unlike
        // deletePaletteRemote.
        return PaletteService.getInstance().deletePalette(palette)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(id -> moveToDeletedPalette(PaletteManager.this, palette))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(id -> {
                    if (refresh) {
                        showDeleteSuccessFor(PaletteManager.this);
                    }

                    EventBus.getDefault().post(new OperationResult(1, true));

                    triggerSyncFor(PaletteManager.this);
                }).doOnError((throwable) -> {
                    if (refresh) {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });
    }


    public Single<Integer> deletePalette(PaletteBean palette) {
        // Toasts on; the error toast in deletePaletteRemote shows whatever refresh is.
        return deletePaletteRemote(true, palette);
    }

    public Single<Integer> deletePaletteRemote(boolean refresh, PaletteBean palette) {
        palette.setAct("delete");

        // Here the cache move, the event and the sync all run on io before the thread switch. Only
        // the success toast waits for the main thread, and the error toast ignores refresh.
        return PaletteService.getInstance().deletePalette(palette)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(id -> {
                    moveToDeletedPalette(PaletteManager.this, palette);

                    boolean isCurrentCategory = palette.getCategoryID() == getCurrentCategoryId();
                    EventBus.getDefault().post(new OperationResult(1, isCurrentCategory));

                    triggerSyncFor(PaletteManager.this);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(id -> {
                    if (refresh) {
                        showDeleteSuccessFor(PaletteManager.this);
                    }
                })
                .doOnError((throwable) -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    public Single<Integer> deletePalettes(List<PaletteBean> palettes) {
        // Every act is set before the single batched PaletteService call.
        for (PaletteBean palette : palettes) {
            palette.setAct("delete");
        }

        // There is no toast and no error handler, so callers see failures only through the
        // returned Single. On success each palette moves to deletedPalettes, and
        // OperationResult(1, …) reports whether any of them was in the current category.
        return PaletteService.getInstance().deletePalettes(palettes)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(id -> {
                    moveAllToDeletedFor(PaletteManager.this, palettes);
                    checkCurrentCategoryChanged(PaletteManager.this, palettes);

                    triggerSyncFor(PaletteManager.this);
                });
    }

    public Single<Integer> deleteCategory(PaletteCategoryBean category) {
        category.setAct("delete");

        // Order: the remote category delete, then every cached palette of that category is marked
        // "delete" and updated in one call, then the category moves to deletedCategories. The
        // palettes are not moved to deletedPalettes. They stay in palettesByCategory under the old
        // id with act "delete", and that is how the next push sends them.
        return CloudPaletteApi.getInstance().deleteCategory(category)
                .flatMap(id -> deleteCategoryPalettes(category, id))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(id -> applyCategoryDelete(category, id));
    }

    public Single<List<PaletteBean>> fetchPalettes() {
        // Unlike loadPalettes, this keys the query by getServerIdOrEmpty, sets no schedulers and
        // leaves palettesByCategory alone. filterPalettes still rebuilds deletedPalettes as a side
        // effect.
        String serverId = app.getAppComponent().getAccountManager().getServerIdOrEmpty();
        boolean showFree = app.getAppComponent().getAccountManager().isLocalDataMode();

        return PaletteService.getInstance().queryPalettes(serverId, showFree)
                .map(PaletteManager.this::filterPalettes);
    }

    public List<PaletteBean> filterPalettes(List<PaletteBean> cloudPalettes) {
        // Cleared first, so the deleted set mirrors only this answer.
        deletedPalettes.clear();

        List<PaletteBean> palettes = new ArrayList<>();
        String localUserId;

        // The owner compared against depends on sign-in: the server user id when logged in, the
        // cached id otherwise.
        if (app.getAppComponent().getAccountManager().isLoggedIn()) {
            // 登录模式
            localUserId = app.getAppComponent().getAccountManager().getUserId();
        } else {
            // 免登陆模式
            localUserId = app.getAppComponent().getAccountManager().getCachedUserId();
        }

        // The same cases as filterCategories, except that rows owned by another user are always
        // dropped, with no exception for id 1. Example, logged in as "u1": a "u1" row with act
        // "delete" goes to deletedPalettes, a "u1" row with act "update" is kept, and any "u2" row
        // appears in neither list.
        for (PaletteBean palette : cloudPalettes) {
            if (TextUtils.isEmpty(palette.getUserId())) {
                if (!TextUtils.isEmpty(palette.getAct()) && palette.getAct().equals("delete")) {
                    deletedPalettes.add(palette);
                } else {
                    palettes.add(palette);
                }
            } else {
                if (!TextUtils.isEmpty(localUserId) && palette.getUserId().equals(localUserId)) {
                    if (!TextUtils.isEmpty(palette.getAct()) && palette.getAct().equals("delete")) {
                        deletedPalettes.add(palette);
                    } else {
                        palettes.add(palette);
                    }
                }
            }
        }

        return palettes;
    }

    public Single<List<PaletteBean>> loadPalettes() {
        // Queried by getUserId; isLocalDataMode is passed as the query's second argument.
        String serverUserId = app.getAppComponent().getAccountManager().getUserId();
        boolean needFree = app.getAppComponent().getAccountManager().isLocalDataMode();

        return PaletteService.getInstance().queryPalettes(serverUserId, needFree)
                .map(PaletteManager.this::filterPalettes)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess((palettes) -> PaletteManager.this.replacePalettes(palettes));
    }

    public static void checkCurrentCategoryChanged(PaletteManager manager, List<PaletteBean> palettes) {
        manager.notifyCategoryChanged(palettes);
    }

    public static Single<? extends List> uploadPaletteList(List<PaletteBean> localPalettes, Integer totalCount) throws Exception {
        // The count from clearPalettes is not read; only the local list is sent.
        return PaletteService.getInstance().insertPalettes(localPalettes);
    }

    private Single<List<PaletteBean>> reloadPaletteList(List palettes) throws Exception {
        // The inserted list is ignored. The server is read again and the cache is replaced.
        return loadPalettes();
    }

    public static Single<Integer> addCategoriesRemote(List<PaletteCategoryBean> categories, String serverId, List<PaletteBean> palettes) throws Exception {
        // Clears the categories under serverId when the local list has entries, and emits 1
        // otherwise; the palette list is not read.
        if (!ListUtils.isEmpty(categories)) {
            return CloudPaletteApi.getInstance().clearCategories(serverId);
        }
        return Single.just(1);
    }

    public static Single<Long[]> deleteRemotePalettes(List<PaletteCategoryBean> categories, Integer totalCount) throws Exception {
        // Inserts the whole category list when it has entries, and emits an empty id array
        // otherwise; totalCount is not read.
        if (!ListUtils.isEmpty(categories)) {
            return CloudPaletteApi.getInstance().insertCategories(categories);
        }
        return Single.just(new Long[0]);
    }

    public static Single<List<PaletteCategoryBean>> fetchPalettesByCategory(String serverId, Long[] categoryIds) throws Exception {
        // Queries the categories for serverId; the id array from the insert is not read.
        return CloudPaletteApi.getInstance().queryCategories(serverId);
    }

    private Boolean applyCategoryList(List<PaletteCategoryBean> categories) throws Exception {
        // Replaces the category cache with the server's answer and ends syncPalettesWithCategories
        // with true.
        replaceCategories(categories);
        return true;
    }

    public static void triggerSyncFor(PaletteManager manager) {
        manager.startSync();
    }

    public static void showDeleteSuccessFor(PaletteManager manager) {
        manager.showDeleteSuccess();
    }

    public static void moveToDeletedPalette(PaletteManager manager, PaletteBean palette) {
        manager.moveToDeleted(palette);
    }

    public static void moveAllToDeletedFor(PaletteManager manager, List<PaletteBean> palettes) {
        manager.moveAllToDeleted(palettes);
    }

    public static void cachePaletteFor(PaletteManager manager, PaletteBean bean) {
        manager.cachePalette(bean);
    }

    public static void upsertPaletteFor(PaletteManager manager, PaletteBean palette) {
        manager.upsertPalette(palette);
    }

    public static void removeInspiredPalette(PaletteManager manager, String inspiredID) {
        manager.removeByInspiredId(inspiredID);
    }

    public final void showDeleteSuccess() {
        ToastUtils.showShort(R.string.delete_success);
    }

    public final void startSync() {
        // Fire-and-forget: postResult false posts no PaletteSyncEvent, and the callback only
        // forwards errors to the base Callback's onError.
        sync(false, new ActivityDelegate.Callback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onSuccess(boolean newUser) {
            }
        });
    }

    public Single<Integer> savePaletteUpdate(PaletteBean bean, boolean refresh) {
        Single<Integer> saveUpdatePalette;

        // A palette with an empty real name fails at once with an ApiException carrying the
        // localized message. The service is not called and the cache is untouched.
        if (TextUtils.isEmpty(bean.getRealName())) {
            saveUpdatePalette = Single.error(new ApiException(app.getString(R.string.color_card_name_empty)));
        } else {
            bean.setAct("update");

            // On success upsertPalette merges the edited bean into the cache on io. It looks only
            // in the bean's current category list.
            saveUpdatePalette = PaletteService.getInstance().updatePalette(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .doOnSuccess(id -> upsertPaletteFor(PaletteManager.this, bean))
                    .observeOn(AndroidSchedulers.mainThread());
        }

        // These handlers sit on both branches, so the empty-name error is toasted just like a
        // service error.
        return saveUpdatePalette.doOnSuccess((id) -> {
            EventBus.getDefault().post(new OperationResult(2, refresh));

            triggerSyncFor(PaletteManager.this);
        }).doOnError((throwable) -> {
            ToastUtils.showShort(throwable.getMessage());
        });
    }

    public boolean hasPalette(PaletteBean palette) {
        boolean has;

        // An InspiredID of "0" selects the lookup by local ID; any other value is matched against
        // the cached inspired ids.
        if (palette.InspiredID.equals("0")) {
            has = hasPaletteId(palette.ID);
        } else {
            has = hasInspiredId(palette.InspiredID);
        }
        return has;
    }

    public boolean hasPaletteId(long paletteId) {
        // A linear scan over every category that returns on the first hit.
        Iterator<List<PaletteBean>> entryIterator = palettesByCategory.values().iterator();
        while (entryIterator.hasNext()) {
            List<PaletteBean> palettes = entryIterator.next();

            for (PaletteBean palette : palettes) {
                if (palette.getID() == paletteId) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean hasInspiredId(String inspiredId) {
        Iterator<List<PaletteBean>> entryIterator = palettesByCategory.values().iterator();
        while (entryIterator.hasNext()) {
            List<PaletteBean> palettes = entryIterator.next();

            for (PaletteBean palette : palettes) {
                if (palette.getInspiredID().equals(inspiredId)) {
                    return true;
                }
            }
        }
        return false;
    }

    public PaletteBean findPaletteByInspiredId(String inspiredId) {
        // Returns the first match in HashMap order, so when several categories hold the same
        // inspired id, which one is returned is not fixed.
        Iterator<List<PaletteBean>> entryIterator = palettesByCategory.values().iterator();
        while (entryIterator.hasNext()) {
            List<PaletteBean> palettes = entryIterator.next();

            for (PaletteBean palette : palettes) {
                if (palette.getInspiredID().equals(inspiredId)) {
                    return palette;
                }
            }
        }
        return null;
    }

    /**
     * Used for server rows this push did not write. A palette matches on the same non-empty server
     * id. A palette with no server id yet matches when the cloud name equals its name or its
     * NameZH and the colors are equal. The live cache is searched before deletedPalettes, so a
     * live match wins.
     */
    public PaletteBean findMatchingPalette(SyncPaletteResponseBean cloudPalette) {
        Collection<List<PaletteBean>> values = palettesByCategory.values();

        Iterator<List<PaletteBean>> iterator = values.iterator();
        while (iterator.hasNext()) {
            List<PaletteBean> palettes = iterator.next();
            for (PaletteBean palette : palettes) {
                // Logs each pair compared, once per cached palette.
                LogUtils.i(palette, cloudPalette);

                if (!TextUtils.isEmpty(palette.getServerId()) && palette.getServerId().equals(cloudPalette.getId())) {
                    return palette;
                } else if (TextUtils.isEmpty(palette.getServerId())
                        && (!TextUtils.isEmpty(palette.getName()) && palette.getName().equals(cloudPalette.getName()) ||
                        !TextUtils.isEmpty(palette.getNameZH()) && palette.getNameZH().equals(cloudPalette.getName()))
                        && matchColors(palette.getColors(), cloudPalette.getColor(), GsonHelper.getGson())) {
                    return palette;
                }
            }
        }

        for (PaletteBean palette : deletedPalettes) {
            if (!TextUtils.isEmpty(palette.getServerId()) && palette.getServerId().equals(cloudPalette.getId())) {
                return palette;
            } else if (TextUtils.isEmpty(palette.getServerId())
                    && (!TextUtils.isEmpty(palette.getName()) && palette.getName().equals(cloudPalette.getName()) || !TextUtils.isEmpty(palette.getNameZH()) && palette.getNameZH().equals(cloudPalette.getName()))
                    && matchColors(palette.getColors(), cloudPalette.getColor(), GsonHelper.getGson())) {
                return palette;
            }
        }
        return null;
    }

    /**
     * Used for rows written by this push. A palette matches on the same server id, or on its local
     * ID equal to the row's local id, even when its own server id differs. Deleted palettes are
     * searched after the live cache.
     */
    public PaletteBean findPaletteByServerOrLocalId(SyncPaletteResponseBean syncBean) {
        Collection<List<PaletteBean>> values = palettesByCategory.values();

        Iterator<List<PaletteBean>> iterator = values.iterator();
        while (iterator.hasNext()) {
            List<PaletteBean> palettes = iterator.next();
            for (PaletteBean palette : palettes) {
                if (!TextUtils.isEmpty(palette.getServerId()) && palette.getServerId().equals(syncBean.getId())) {
                    return palette;
                } else if (palette.getID() == syncBean.getLocalId()) {
                    return palette;
                }
            }
        }

        for (PaletteBean palette : deletedPalettes) {
            if (!TextUtils.isEmpty(palette.getServerId()) && palette.getServerId().equals(syncBean.getId())) {
                return palette;
            } else if (palette.getID() == syncBean.getLocalId()) {
                return palette;
            }
        }
        return null;
    }

    public boolean matchColors(List<String> colors, String color2, Gson serializer) {
        // Serializes the local colors with Gson and compares them to the server string after every
        // space is removed. Example: ["#112233","#445566"] matches the server text ["#112233",
        // "#445566"]. A null on either side gives false, and spaces inside a color value are
        // removed too.
        return colors == null || color2 == null ? false : serializer.toJson(colors).equals(color2.replaceAll(" ", ""));
    }

    /**
     * A category matches on an equal server id, or on its id equal to the row's local id. The live
     * list is searched first, then deletedCategories, and the first match wins.
     */
    public PaletteCategoryBean findCategoryForSync(SyncPaletteCategoryResponseBean cloudCategory) {
        PaletteCategoryBean localCategory = null;
        for (PaletteCategoryBean category : categories) {
            if (!TextUtils.isEmpty(category.getServerId()) && category.getServerId().equals(cloudCategory.getId())
                    || category.getId() == cloudCategory.getLocalId()) {
                localCategory = category;
            }

            if (localCategory != null) {
                break;
            }
        }

        if (localCategory == null) {
            for (PaletteCategoryBean category : deletedCategories) {
                if (!TextUtils.isEmpty(category.getServerId()) && category.getServerId().equals(cloudCategory.getId())
                        || category.getId() == cloudCategory.getLocalId()) {
                    localCategory = category;
                }

                if (localCategory != null) {
                    break;
                }
            }
        }
        return localCategory;
    }

    /**
     * Used for rows from other pushes. A category matches on its server id, on an equal name when
     * it has no server id, or, when the server row's local id is 1, by being category 1. Deleted
     * categories are checked only by server id or by a non-empty equal name, with no default rule.
     */
    public PaletteCategoryBean findMatchingCategory(SyncPaletteCategoryResponseBean cloudCategory) {
        PaletteCategoryBean oldCategory = null;

        boolean isDefaultCategory = cloudCategory.getLocalId() == 1;

        for (PaletteCategoryBean category : categories) {
            if ((!TextUtils.isEmpty(category.getServerId()) && category.getServerId().equals(cloudCategory.getId()))
                    || (TextUtils.isEmpty(category.getServerId()) && category.getName().equals(cloudCategory.getName()))
                    || isDefaultCategory && category.getId() == 1) {
                oldCategory = category;
            }

            if (oldCategory != null) {
                break;
            }
        }

        if (oldCategory == null) {
            for (PaletteCategoryBean deletedCategory : deletedCategories) {
                if ((!TextUtils.isEmpty(deletedCategory.getServerId()) && deletedCategory.getServerId().equals(cloudCategory.getId()))
                        || (TextUtils.isEmpty(deletedCategory.getServerId()) && !TextUtils.isEmpty(deletedCategory.getName()) && deletedCategory.getName().equals(cloudCategory.getName()))) {
                    oldCategory = deletedCategory;
                }

                if (oldCategory != null) {
                    break;
                }
            }
        }
        return oldCategory;
    }

    public PaletteCategoryBean getCategoryById(long categoryId) {
        PaletteCategoryBean bean = null;
        // Scans the whole list and keeps the last match, so with duplicate ids the later entry
        // wins; null when none matches.
        for (PaletteCategoryBean category : categories) {
            if (category.getId() == categoryId) {
                bean = category;
            }
        }
        return bean;
    }

    public String getServerIdByCategoryId(long categoryId) {
        // An empty string when the category is unknown or not yet synced; the push sends that as
        // the palette's server category id.
        String newserverId = "";
        for (PaletteCategoryBean category : categories) {
            if (!TextUtils.isEmpty(category.getServerId()) && category.getId() == categoryId) {
                newserverId = category.getServerId();
            }
        }
        return newserverId;
    }

    public long getCategoryIdByServerId(String serverId) {
        // Falls back to 1, so a palette whose server category is not cached lands in the default
        // category. Example: server id "c9" with no category carrying it gives 1.
        long categoryId = 1;
        for (PaletteCategoryBean category : categories) {
            if (!TextUtils.isEmpty(category.getServerId()) && category.getServerId().equals(serverId)) {
                categoryId = category.getId();
            }
        }
        return categoryId;
    }

    public List<PaletteBean> switchCategory(long categoryId) {
        // The id is set before reading, so getCurrentPalettes returns this same list afterwards.
        setCurrentCategoryId(categoryId);
        List<PaletteBean> palettes = getPalettesByCategory(categoryId);
        return palettes;
    }

    public Single<Integer> movePalettesToCategory(List<PaletteBean> palettes, long categoryId, boolean refresh) {
        boolean isCurrentCategory = false;
        // Each palette leaves its old category list here, on the calling thread, before any remote
        // call. It re-enters the cache under the new category only in the success callback,
        // through upsertPalette. isCurrentCategory records whether any palette left the current
        // category.
        for (PaletteBean palette : palettes) {
            List<PaletteBean> originPalettes = palettesByCategory.get(palette.getCategoryID());

            if (originPalettes != null) {
                // The backward scan with break removes one entry matched by equalsId, since the
                // passed object may be a different instance.
                for (int j = originPalettes.size() - 1; j >= 0; --j) {
                    PaletteBean originPalette = originPalettes.get(j);

                    if (originPalette.equalsId(palette)) {
                        originPalettes.remove(originPalette);
                        break;
                    }
                }
            }

            if (palette.getCategoryID() == getCurrentCategoryId()) {
                isCurrentCategory = true;
            }

            palette.setCategoryID(categoryId);
            palette.setAct("update");
        }

        final boolean c = isCurrentCategory;

        return PaletteService.getInstance().updatePalettes(palettes)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(id -> {
                    for (PaletteBean palette : palettes) {
                        upsertPaletteFor(PaletteManager.this, palette);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(id -> {
                    // refresh gates only the event; the sync starts either way.
                    if (refresh) {
                        EventBus.getDefault().post(new OperationResult(2, c));
                    }
                    triggerSyncFor(PaletteManager.this);
                })
                .doOnError((throwable) -> {
                    ToastUtils.showShort(throwable.getMessage());
                });
    }

    public final void cachePalette(PaletteBean bean) {
        // Appends without checking for an existing entry, and creates the category list on first
        // use.
        List<PaletteBean> palettesByCategoryId = palettesByCategory.get(bean.getCategoryID());
        if (palettesByCategoryId != null) {
            palettesByCategoryId.add(bean);
        } else {
            palettesByCategoryId = new ArrayList<>();
            palettesByCategoryId.add(bean);
            palettesByCategory.put(bean.getCategoryID(), palettesByCategoryId);
        }
    }

    public final void upsertPalette(PaletteBean palette) {
        // Matches only within the palette's current category list. An entry found by equalsId is
        // edited in place through edit; otherwise the palette is appended. This is why
        // movePalettesToCategory removes palettes from their old list before updating.
        List<PaletteBean> originPalettes = palettesByCategory.get(palette.getCategoryID());

        if ((originPalettes) != null) {
            PaletteBean originPalette = null;

            for (PaletteBean bean : originPalettes) {
                if (bean.equalsId(palette)) {
                    originPalette = bean;
                    break;
                }
            }

            if (originPalette == null) {
                originPalettes.add(palette);
            } else {
                originPalette.edit(palette);
            }
        } else {
            originPalettes = new ArrayList<>();
            originPalettes.add(palette);
            palettesByCategory.put(palette.getCategoryID(), originPalettes);
        }
    }

    public final void removeByInspiredId(String inspiredId) {
        PaletteBean palette = findPaletteByInspiredId(inspiredId);
        if (palette != null) {
            List<PaletteBean> palettesByCategoryId = palettesByCategory.get(palette.getCategoryID());
            if (palettesByCategoryId != null) {
                palettesByCategoryId.remove(palette);
            }
        }
    }

    public final void replacePalettes(List<PaletteBean> palettes) {
        // The map is rebuilt from scratch from an already filtered list, so entries cached only
        // locally since the last load are dropped.
        palettesByCategory.clear();
        paletteCount = palettes.size();

        for (PaletteBean palette : palettes) {
            long categoryId = palette.getCategoryID();
            List<PaletteBean> palettesByCategoryId = palettesByCategory.get(categoryId);
            if (palettesByCategoryId != null) {
                palettesByCategoryId.add(palette);
            } else {
                palettesByCategoryId = new ArrayList<>();
                palettesByCategoryId.add(palette);
                palettesByCategory.put(categoryId, palettesByCategoryId);
            }
        }
    }

    public final void moveToDeleted(PaletteBean bean) {
        // Removes the cached instance found by ID within the bean's category, then adds the passed
        // bean, not the cached one, to deletedPalettes. With no cached match, nothing is removed
        // but the bean is still added.
        List<PaletteBean> palettesByCategoryId = palettesByCategory.get(bean.getCategoryID());
        PaletteBean originPalette = findPalette(bean.getID(), bean.getCategoryID());

        if (palettesByCategoryId != null) {
            palettesByCategoryId.remove(originPalette);
        }

        deletedPalettes.add(bean);
    }

    public final void moveAllToDeleted(List<PaletteBean> palettes) {
        for (PaletteBean palette : palettes) {
            moveToDeleted(palette);
        }
    }

    /**
     * Removes the cached category with the same id, as a sync may have put another instance there.
     */
    public final void moveCategoryToDeleted(PaletteCategoryBean category) {
        deletedCategories.add(category);
        categories.remove(getCategoryById(category.getId()));
    }

    public PaletteBean findPalette(long paletteId, long categoryId) {
        // Looks only in the given category's list.
        if (ListUtils.isNotEmpty(palettesByCategory.get(categoryId))) {
            for (PaletteBean palette : palettesByCategory.get(categoryId)) {
                if (palette.getID() == paletteId) {
                    return palette;
                }
            }
        }
        return null;
    }

    private Single<Integer> deleteCategoryPalettes(PaletteCategoryBean category, Integer result) throws Exception {
        // This is the live cache list, so each act change shows in the cache at once.
        List<PaletteBean> palettesByCategory = getPalettesByCategory(category.getId());
        for (PaletteBean palette : palettesByCategory) {
            palette.setAct("delete");
        }
        return PaletteService.getInstance().updatePalettes(palettesByCategory);
    }

    private void applyCategoryUpdate(PaletteCategoryBean category, Integer result) throws Exception {
        // The cached instance is edited field by field rather than replaced, so references held
        // elsewhere stay valid. With no cached match, only the event and the sync happen.
        PaletteCategoryBean oldCategory = getCategoryById(category.getId());

        if (oldCategory != null) {
            oldCategory.setName(category.getName());
            oldCategory.setOrderId(category.getOrderId());
            oldCategory.setUpdateTime(category.getUpdateTime());
            oldCategory.setAct(category.getAct());
        }

        EventBus.getDefault().post(new CategoryChangedEvent(2));
        startSync();
    }

    public final void notifyCategoryChanged(List<PaletteBean> deleteList) {
        boolean isCurrentCategory = false;
        for (PaletteBean palette : deleteList) {
            // One palette in the current category is enough to flag it.
            if (palette.categoryID == getCurrentCategoryId()) {
                isCurrentCategory = true;
                break;
            }
        }
        EventBus.getDefault().post(new OperationResult(1, isCurrentCategory));
    }

    private void applyCategoryDelete(PaletteCategoryBean category, Integer result) throws Exception {
        // Adds the passed bean to deletedCategories and removes the cached one with the same id.
        moveCategoryToDeleted(category);

        EventBus.getDefault().post(new CategoryChangedEvent(1));
        startSync();
    }

    public PaletteBean getPaletteById(long paletteId) {
        // First match by local ID across all categories.
        Collection<List<PaletteBean>> values = palettesByCategory.values();
        Iterator<List<PaletteBean>> iterator = values.iterator();

        while (iterator.hasNext()) {
            List<PaletteBean> palettes = iterator.next();
            for (PaletteBean palette : palettes) {
                if (palette.getID() == paletteId) {
                    return palette;
                }
            }
        }
        return null;
    }

    /**
     * The cloud sync. Signed in, it sends every category and palette changed since the last sync
     * (act not "done") to the server and stores its answer; then the cache is reloaded. Signed
     * out, only the reload runs. The callback hears onStart, then onSuccess (whether anything came
     * from the server) or onError, then onFinish; postResult also posts PaletteSyncEvent.
     */
    public void sync(boolean postResult, ActivityDelegate.Callback callback) {
        // onStart runs on the caller's thread before the work is scheduled; the other callbacks
        // run on the main thread.
        callback.onStart();
        // Upload and reload block one io thread inside a single callable, and an exception from
        // either goes to the error branch.
        Single.fromCallable(this::uploadAndReload)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changed -> {
                    if (postResult) {
                        EventBus.getDefault().post(new PaletteSyncEvent(true));
                    }
                    callback.onSuccess(changed);
                    callback.onFinish();
                }, throwable -> {
                    if (postResult) {
                        EventBus.getDefault().post(new PaletteSyncEvent(false));
                    }
                    callback.onError(throwable);
                    callback.onFinish();
                });
    }

    /** Upload and reload run under one lock, so another sync never sees the cache half rebuilt. */
    private synchronized Boolean uploadAndReload() {
        // The push runs first; the reload then replaces categories and palettes, and its list
        // result is dropped. The nested synchronized call re-enters the lock this thread already
        // holds.
        Boolean changed = uploadChanges();
        syncAndFilterPalettes().blockingGet();
        return changed;
    }

    /** One sync at a time, so a palette is never sent twice as new. */
    private synchronized Boolean uploadChanges() {
        AccountManager accountManager = app.getAppComponent().getAccountManager();
        // Signed out, nothing is pushed and false is returned, but the reload still runs.
        if (!accountManager.isLoggedIn()) {
            return false;
        }
        List<SyncPaletteCategoryRequestBean> categoryRequests = new ArrayList<>();
        List<PaletteCategoryBean> allCategories = new ArrayList<>(categories);
        allCategories.addAll(deletedCategories);
        // A null act also counts as changed, since only the exact string "done" is skipped.
        for (PaletteCategoryBean category : allCategories) {
            if (!"done".equals(category.getAct())) {
                SyncPaletteCategoryRequestBean request = new SyncPaletteCategoryRequestBean();
                request.setAct(category.getAct());
                request.setId(category.getServerId());
                request.setLocalId(category.getId());
                request.setName(category.getName());
                // A null order is sent as 0.
                request.setOrd(category.getOrderId() == null ? 0 : category.getOrderId());
                request.setCreateAt(String.valueOf(category.getCreateTime()));
                request.setUpdateAt(String.valueOf(category.getUpdateTime()));
                categoryRequests.add(request);
            }
        }
        List<SyncPaletteRequestBean> paletteRequests = new ArrayList<>();
        // getAllPalettes returns a fresh list, so adding deleted palettes to it leaves the cache
        // alone.
        List<PaletteBean> allPalettes = getAllPalettes();
        allPalettes.addAll(deletedPalettes);
        for (PaletteBean palette : allPalettes) {
            if (!"done".equals(palette.getAct())) {
                SyncPaletteRequestBean request = new SyncPaletteRequestBean();
                request.setAct(palette.getAct());
                request.setId(palette.getServerId());
                request.setLocalId(palette.getID());
                // The server category id comes from the cached category; one not yet synced gives
                // an empty string. The local category id is sent alongside it.
                request.setCategoryId(getServerIdByCategoryId(palette.getCategoryID()));
                request.setLocalCategoryId(palette.getCategoryID());
                request.setName(palette.getRealName());
                request.setColor(palette.getColors());
                request.setContent(palette.getContent());
                request.setInspireId(palette.getInspiredID());
                request.setSourceType(palette.getSourceType());
                request.setLocalImgPath(palette.getImgPath());
                request.setCreateAt(String.valueOf(palette.getCreateTime()));
                request.setUpdateAt(String.valueOf(palette.getUpdateTime()));
                paletteRequests.add(request);
            }
        }
        // Blocks the io thread until the first emission. The request carries the stored server
        // version.
        BaseResponseBean<PushPaletteDataResponseBean> response = app.getAppComponent().getApiService()
                .syncPalettes(new PushPaletteDataRequestBean(paletteRequests, accountManager.getServerVersion(), 1, categoryRequests))
                .blockingFirst();
        // A failed or empty answer throws ApiException with the server message. applySyncResponse
        // and the version update are then skipped, and sync reports onError.
        if (!response.isSuccess() || response.getData() == null) {
            throw new ApiException(response.getMeta().getMessage());
        }
        applySyncResponse(accountManager.getServerIdOrEmpty(), response.getData());
        // Stored only after the answer has been applied.
        accountManager.setServerVersion(response.getData().getServerVersion());
        // True when the server returned at least one palette or category row.
        return !ListUtils.isEmpty(response.getData().getColors()) || !ListUtils.isEmpty(response.getData().getCategories());
    }

    /**
     * Stores the server's categories and palettes: matched local ones take the server id and act
     * "done", new ones are added, and those deleted on the server (or deleted here) are removed.
     * Rows written by this push are matched by the local id they were sent with, others by server
     * id (or, not yet synced, by name).
     */
    private void applySyncResponse(String userId, PushPaletteDataResponseBean data) {
        List<PaletteCategoryBean> categoryUpdates = new ArrayList<>();
        List<PaletteCategoryBean> categoryInserts = new ArrayList<>();
        List<PaletteCategoryBean> categoryDeletes = new ArrayList<>(deletedCategories);
        // The next free local category id, one above the highest in the live and deleted lists.
        // Example: live ids 1 and 3 and deleted id 5 give 6.
        long nextCategoryId = 1;
        for (PaletteCategoryBean category : categories) {
            nextCategoryId = Math.max(nextCategoryId, category.getId() + 1);
        }
        for (PaletteCategoryBean category : deletedCategories) {
            nextCategoryId = Math.max(nextCategoryId, category.getId() + 1);
        }
        if (data.getCategories() != null) {
            for (SyncPaletteCategoryResponseBean cloudCategory : data.getCategories()) {
                // Rows this push wrote carry its version and the local id they were sent with.
                boolean pushedNow = String.valueOf(cloudCategory.getServerVersion()).equals(data.getServerVersion());
                // The version is compared as text. This push's rows are matched by
                // findCategoryForSync on server or local id, and others by findMatchingCategory on
                // server id, name or the default id.
                PaletteCategoryBean category = pushedNow ? findCategoryForSync(cloudCategory) : findMatchingCategory(cloudCategory);
                // A server delete queues a found category for deletion once; an unmatched one is
                // ignored.
                if (cloudCategory.isDelete()) {
                    if (category != null && !categoryDeletes.contains(category)) {
                        categoryDeletes.add(category);
                    }
                    continue;
                }
                if (category == null) {
                    category = new PaletteCategoryBean(cloudCategory.getName());
                    // A server row with local id 1 maps to the default category id. Other rows
                    // take the next free id, which then increases.
                    category.setId(cloudCategory.getLocalId() == 1 ? 1 : nextCategoryId++);
                    category.setCreateTime(System.currentTimeMillis());
                    categoryInserts.add(category);
                    // Palettes below find their category by its server id in this list.
                    categories.add(category);
                } else if (!categoryDeletes.contains(category)) {
                    // Only categories not queued for deletion are updated, though a queued one
                    // still gets its fields overwritten below.
                    categoryUpdates.add(category);
                }
                // Every kept row ends with act "done" and owner userId, so the next push skips it
                // until it changes again.
                category.setServerId(cloudCategory.getId());
                category.setName(cloudCategory.getName());
                category.setOrderId(cloudCategory.getOrd());
                category.setUserId(userId);
                category.setAct("done");
            }
        }
        List<PaletteBean> paletteUpdates = new ArrayList<>();
        List<PaletteBean> paletteInserts = new ArrayList<>();
        // Seeded with deletedPalettes, so local deletes are written along with server deletes.
        List<PaletteBean> paletteDeletes = new ArrayList<>(deletedPalettes);
        Gson gson = GsonHelper.getGson();
        if (data.getColors() != null) {
            for (SyncPaletteResponseBean cloudPalette : data.getColors()) {
                boolean pushedNow = String.valueOf(cloudPalette.getServerVersion()).equals(data.getServerVersion());
                // The same split as for categories: this push's rows by server or local id, others
                // by server id, or by name and colors.
                PaletteBean palette = pushedNow ? findPaletteByServerOrLocalId(cloudPalette) : findMatchingPalette(cloudPalette);
                if (cloudPalette.isDelete()) {
                    if (palette != null && !paletteDeletes.contains(palette)) {
                        paletteDeletes.add(palette);
                    }
                    continue;
                }
                if (palette == null) {
                    // New palettes are only queued for insert. They are not put into
                    // palettesByCategory, which the reload after this push rebuilds.
                    palette = new PaletteBean();
                    palette.setCreateTime(System.currentTimeMillis());
                    paletteInserts.add(palette);
                } else if (paletteDeletes.contains(palette)) {
                    // A palette already deleted here stays deleted and is not revived from the
                    // server row.
                    continue;
                } else {
                    paletteUpdates.add(palette);
                }
                palette.setServerId(cloudPalette.getId());
                // Categories were processed first, so a category added above already resolves
                // here; an unknown server id falls back to category 1.
                palette.setCategoryID(getCategoryIdByServerId(cloudPalette.getCategoryId()));
                palette.setName(cloudPalette.getName());
                // Colors arrive as a JSON string and are parsed into a string list with Gson.
                palette.setColors(gson.fromJson(cloudPalette.getColor(), new TypeToken<List<String>>() {
                }.getType()));
                palette.setContent(cloudPalette.getContent());
                // An empty inspire id from the server keeps the local InspiredID.
                if (!TextUtils.isEmpty(cloudPalette.getInspireId())) {
                    palette.setInspiredID(cloudPalette.getInspireId());
                }
                palette.setSourceType(cloudPalette.getSourceType());
                palette.setImgPath(cloudPalette.getLocalImgPath());
                palette.setUserId(userId);
                palette.setAct("done");
            }
        }
        // Categories are written before palettes, each call taking the update, insert and delete
        // lists built above.
        CloudPaletteApi.getInstance().syncCategories(userId, categoryUpdates, categoryInserts, categoryDeletes);
        PaletteService.getInstance().syncPalettes(paletteUpdates, paletteInserts, paletteDeletes);
    }
}
