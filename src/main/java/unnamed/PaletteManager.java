package unnamed;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;
import com.pelvevo.colorcapture.bean.sync.SyncPaletteCategoryResponseBean;
import com.pelvevo.colorcapture.bean.sync.SyncPaletteResponseBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps the palette cache, grouped by category id, along with the category list and the items
 * whose act is "delete". Category id 1 is treated as the default category throughout this class.
 */
public class PaletteManager {
    public MyApplication app;

    /**
     * Keyed by each palette's categoryID. A category with no palettes may have no entry at all, so
     * readers go through getPalettesByCategory.
     */
    public Map<Long, List<PaletteBean>> palettesByCategory = new HashMap<>();
    public List<PaletteBean> deletedPalettes = new ArrayList<>(); // 已删除的色卡集合

    public List<PaletteCategoryBean> categories = new ArrayList<>();
    public List<PaletteCategoryBean> deletedCategories = new ArrayList<>();

    /**
     * Starts at 1, the default category id, so the first view shows the default category's
     * palettes.
     */
    public long currentCategoryId = 1;

    /**
     * Bit 0x01 is the first flag and bit 0x02 is the second.
     */
    public int statusFlags = 0;

    /**
     * Set only by replacePalettes, to the size of the last full list. Later inserts and deletes
     * leave it unchanged.
     */
    public long paletteCount = 0;

    public PaletteManager(MyApplication app) {
        this.app = app;
    }

    public int getCategoryCount() {
        return categories != null ? categories.size() : 0;
    }

    public List<PaletteBean> getDeletedPalettes() {
        // The empty list is a new object, so adding to it does not change this manager.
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

    public List<PaletteCategoryBean> getCategories() {
        return categories;
    }

    public List<PaletteBean> getCurrentPalettes() {
        return getPalettesByCategory(currentCategoryId);
    }

    /**
     * Copies every cached list into one new list. The order of categories follows HashMap
     * iteration, so it is not stable.
     */
    public List<PaletteBean> getAllPalettes() {
        List<PaletteBean> totalPalettes = new ArrayList<>();
        Collection<List<PaletteBean>> values = palettesByCategory.values();

        Iterator<List<PaletteBean>> iterator = values.iterator();
        while (iterator.hasNext()) {
            List<PaletteBean> palettes = iterator.next();
            totalPalettes.addAll(palettes);
        }
        return totalPalettes;
    }

    /**
     * A category without an entry gets a fresh empty list. Items added to that list are not
     * cached.
     */
    public List<PaletteBean> getPalettesByCategory(long categoryId) {
        List<PaletteBean> palettesByCategory = this.palettesByCategory.get(categoryId);
        return palettesByCategory == null ? new ArrayList<>() : palettesByCategory;
    }

    public long getPaletteCount() {
        return paletteCount;
    }

    public void setFirstFlag() {
        statusFlags = statusFlags | 0x01;
    }

    public void setSecondFlag() {
        statusFlags = statusFlags | 0x02;
    }

    public void clearSecondFlag() {
        // Masking with 0x01 keeps only the first flag, so every bit except 0x01 is cleared, not
        // just 0x02.
        statusFlags = statusFlags & 0x01;
    }

    public boolean isFirstFlagSet() {
        return (statusFlags & 0x01) == 0x01;
    }

    public boolean isSecondFlagSet() {
        return (statusFlags & 0x02) == 0x02;
    }

    /**
     * Categories are loaded before palettes. setFirstFlag is chained after loadPalettes.
     */
    public cb0<List<PaletteBean>> syncAndFilterPalettes() {
        return loadCategories()
                .i((categoryBeanList) -> loadPalettesAfter(categoryBeanList))
                .g((list) -> setFirstFlagFromList(list));
    }

    private cb0<List<PaletteBean>> loadPalettesAfter(List<PaletteCategoryBean> list) throws Exception {
        return loadPalettes();
    }

    private void setFirstFlagFromList(List<PaletteBean> list) throws Exception {
        setFirstFlag();
    }

    /**
     * Queries with getQueryUserId. The filtered result replaces the category list in place, so
     * references to categories stay valid.
     */
    public cb0<List<PaletteCategoryBean>> loadCategories() {
        String serverCategoryId = app.getAppComponent().getUserManager().getQueryUserId();
        return CloudPaletteApi.getInstance().queryCategories(serverCategoryId)
                .l(PaletteManager.this::filterCategories)
                .r(i11.b())
                .m(i11.b())
                .g((categories) -> PaletteManager.this.replaceCategories(categories));
    }

    public final void replaceCategories(List<PaletteCategoryBean> categories) {
        this.categories.clear();
        this.categories.addAll(categories);
    }

    /**
     * Rebuilds deletedCategories on every call. It is cleared first so repeated loads do not add
     * the same entries twice. Categories with an empty userId and those owned by the local user
     * are split by act. A category owned by another user is kept only when its id is 1, and its
     * act is not checked.
     */
    public List<PaletteCategoryBean> filterCategories(List<PaletteCategoryBean> cloudCategories) {
        deletedCategories.clear();

        List<PaletteCategoryBean> categories = new ArrayList<>();
        String localUserId = app.getAppComponent().getLocalUserManager().getLocalUserId();

        for (PaletteCategoryBean category : cloudCategories) {
            if (TextUtils.isEmpty(category.getUserId())) {
                if (!TextUtils.isEmpty(category.getAct()) && category.getAct().equals("delete")) {
                    deletedCategories.add(category);
                } else {
                    categories.add(category);
                }
            } else {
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
     * Replaces the server copy with local data. The steps run in this order: clear the server
     * palettes, upload the given palettes, reload them, clear the server categories, insert the
     * categories, query them back, and replace the local category list. The caller's categories
     * list is changed here.
     */
    public cb0<Boolean> syncPalettesWithCategories(List<PaletteBean> palettes, List<PaletteCategoryBean> categories) {
        String serverId = app.getAppComponent().getUserManager().getServerUserId();

        // Makes sure the uploaded categories always include id 1, so palettes left in the default
        // category still have a category on the server.
        boolean hasDefaultCategory = false;
        for (PaletteCategoryBean categoryBean : categories) {
            if (categoryBean.getId() == 1) {
                hasDefaultCategory = true;
                break;
            }
        }
        if (!hasDefaultCategory) {
            PaletteCategoryBean defaultCategoryBean = CategoryFactory.createDefaultCategory();
            defaultCategoryBean.setAct("update");

            categories.add(defaultCategoryBean);
        }

        return PaletteService.getInstance().clearPalettes(serverId)
                .i(totalCount -> PaletteManager.uploadPaletteList(palettes, totalCount))
                .i((cloudCategories) -> reloadPaletteList(cloudCategories))
                .i((cloudPalettes) -> PaletteManager.addCategoriesRemote(categories, serverId, cloudPalettes))
                .i((cloudCategories) -> PaletteManager.deleteRemotePalettes(categories, cloudCategories))
                .i((integer) -> PaletteManager.fetchPalettesByCategory(serverId, integer))
                .l((cloudPalettes) -> applyCategoryList(cloudPalettes))
                .r(i11.b())
                .m(i11.b());
    }

    public static void showSaveSuccessFor(PaletteManager manager) {
        manager.showSaveSuccess();
    }

    public final void showSaveSuccess() {
        ToastUtils.t(R.string.save_success);
    }

    /**
     * Always files the palette under the current category, whatever categoryID it had before.
     * refresh only controls the toasts, and a sync is started whether or not it is set.
     */
    public cb0<PaletteBean> savePaletteRemote(PaletteBean bean, boolean refresh) {
        bean.setAct("update");
        bean.setCategoryID(currentCategoryId);
        // dataType is refreshed only for source types 1 and 4.
        if (bean.getSourceType() == 1 || bean.getSourceType() == 4) {
            bean.setDataType(PaletteFactory.getDataType());
        }

        return PaletteService.getInstance().insertPalette(bean)
                .l(new zx<Long, PaletteBean>() {
                    @Override
                    public PaletteBean a(Long id) throws Exception {
                        // The new id must be set before caching. Later lookups such as findPalette
                        // and equalsId match on it.
                        bean.setID(id);

                        cachePalette(bean);

                        // Always true here, because categoryID was set to the current category
                        // above. It is recomputed after the server call in case currentCategoryId
                        // has changed since then.
                        boolean isCurrentCategory = bean.getCategoryID() == getCurrentCategoryId();
                        nq.c().k(new PaletteChangedEvent(0, isCurrentCategory));

                        return bean;
                    }
                })
                .r(i11.b())
                .m(j2.a())
                .g(new nh<PaletteBean>() {
                    @Override
                    public void a(PaletteBean saveBean) throws Exception {
                        if (refresh) {
                            showSaveSuccessFor(PaletteManager.this);
                        }
                        triggerSyncFor(PaletteManager.this);
                    }
                })
                .e(new nh<Throwable>() {
                    @Override
                    public void a(Throwable throwable) throws Exception {
                        if (refresh) {
                            ToastUtils.u(throwable.getMessage());
                        }
                    }
                });
    }

    public cb0<PaletteBean> savePalette(PaletteBean bean) {
        return savePaletteRemote(bean, true);
    }

    /**
     * The category is added to the local list only after the server returns its id. Until then it
     * is not in categories.
     */
    public cb0<Long> saveCategory(PaletteCategoryBean bean) {
        bean.setAct("update");
        return CloudPaletteApi.getInstance().insertCategory(bean)
                .r(i11.b())
                .m(i11.b())
                .g((id) -> applyNewCategory(bean, id));
    }

    private void applyNewCategory(PaletteCategoryBean bean, Long id) throws Exception {
        bean.setId(id);
        categories.add(bean);

        nq.c().k(new CategoryChangedEvent(0));
        startSync();
    }

    /**
     * The event flag comes from the application component's PaletteManager rather than from this
     * instance.
     */
    public cb0<Integer> updatePaletteWithCheck(PaletteBean bean) {
        return savePaletteUpdate(bean, bean.getCategoryID() == app.getAppComponent().getPaletteManager().getCurrentCategoryId());
    }

    public cb0<Integer> updateCategory(PaletteCategoryBean bean) {
        bean.setAct("update");
        return CloudPaletteApi.getInstance().updateCategory(bean)
                .r(i11.b())
                .m(i11.b())
                .g(result -> applyCategoryUpdate(bean, result));
    }

    /**
     * After the changes are uploaded, the whole palette cache is reloaded from the server rather
     * than patched locally.
     */
    public cb0<List<PaletteBean>> uploadPalettes(List<PaletteBean> updates, List<PaletteBean> inserts, List<PaletteBean> deletes) {
        return cb0.j(() -> uploadPaletteChanges(updates, inserts, deletes))
                .i((success) -> reloadPalettes(success))
                .r(i11.b())
                .m(i11.b());
    }

    public static Boolean uploadPaletteChanges(List<PaletteBean> updates, List<PaletteBean> inserts, List<PaletteBean> deletes) throws Exception {
        PaletteService.getInstance().syncPalettes(updates, inserts, deletes);
        return true;
    }

    private cb0<List<PaletteBean>> reloadPalettes(Boolean success) throws Exception {
        return loadPalettes();
    }

    private cb0<List<PaletteCategoryBean>> reloadCategories(Boolean success) throws Exception {
        return loadCategories();
    }

    /**
     * After the changes are uploaded, the category list is reloaded through loadCategories.
     */
    public cb0<List<PaletteCategoryBean>> uploadCategories(List<PaletteCategoryBean> updates, List<PaletteCategoryBean> inserts, List<PaletteCategoryBean> deletes) {
        return cb0.j(() -> uploadCategoryChanges(updates, inserts, deletes))
                .i(success -> reloadCategories(success))
                .r(i11.b())
                .m(i11.b());
    }

    private Boolean uploadCategoryChanges(List<PaletteCategoryBean> updates, List<PaletteCategoryBean> inserts, List<PaletteCategoryBean> deletes) throws Exception {
        String serverUserId = app.getAppComponent().getUserManager().getQueryUserId();
        CloudPaletteApi.getInstance().syncCategories(serverUserId, updates, inserts, deletes);
        return true;
    }

    /**
     * When no cached palette has this InspiredID, nothing is sent to PaletteService, no event is
     * posted and cb0.k(1) is returned. The palette is dropped from the cache but not added to
     * deletedPalettes.
     */
    public cb0<Integer> deletePaletteByInspiredId(String inspiredID, boolean refresh) {
        PaletteBean palette = findPaletteByInspiredId(inspiredID);
        if (palette == null) {
            return cb0.k(1);
        }

        palette.setAct("delete");

        return PaletteService.getInstance().deletePalette(palette)
                .r(i11.b())
                .m(i11.b())
                .g(id -> removeInspiredPalette(PaletteManager.this, inspiredID))
                .m(j2.a())
                .g(id -> {
                    if (refresh) {
                        showDeleteSuccessFor(PaletteManager.this);
                    }

                    // The flag is always true, whichever category held the palette.
                    nq.c().k(new PaletteChangedEvent(1, true));

                    triggerSyncFor(PaletteManager.this);
                }).e((throwable) -> {
                    if (refresh) {
                        ToastUtils.u(throwable.getMessage());
                    }
                });
    }


    public cb0<Integer> deletePalette(PaletteBean palette) {
        return deletePaletteRemote(true, palette);
    }

    /**
     * Local removal, the event and the sync are chained after the service call, and only the toast
     * depends on refresh. The error toast is shown even when refresh is false.
     */
    public cb0<Integer> deletePaletteRemote(boolean refresh, PaletteBean palette) {
        palette.setAct("delete");

        return PaletteService.getInstance().deletePalette(palette)
                .r(i11.b())
                .m(i11.b())
                .g(id -> {
                    moveToDeletedPalette(PaletteManager.this, palette);

                    boolean isCurrentCategory = palette.getCategoryID() == getCurrentCategoryId();
                    nq.c().k(new PaletteChangedEvent(1, isCurrentCategory));

                    triggerSyncFor(PaletteManager.this);
                })
                .m(j2.a())
                .g(id -> {
                    if (refresh) {
                        showDeleteSuccessFor(PaletteManager.this);
                    }
                })
                .e((throwable) -> {
                    ToastUtils.u(throwable.getMessage());
                });
    }

    /**
     * Palettes are marked "delete" before the service call, so the beans passed in carry act
     * "delete" even if that call fails.
     */
    public cb0<Integer> deletePalettes(List<PaletteBean> palettes) {
        for (PaletteBean palette : palettes) {
            palette.setAct("delete");
        }

        return PaletteService.getInstance().deletePalettes(palettes)
                .r(i11.b())
                .m(i11.b())
                .g(id -> {
                    moveAllToDeletedFor(PaletteManager.this, palettes);
                    checkCurrentCategoryChanged(PaletteManager.this, palettes);

                    triggerSyncFor(PaletteManager.this);
                });
    }

    /**
     * Deletes the category on the server first, then marks its cached palettes "delete" through
     * updatePalettes. The category moves to deletedCategories only after both steps succeed.
     */
    public cb0<Integer> deleteCategory(PaletteCategoryBean category) {
        category.setAct("delete");

        return CloudPaletteApi.getInstance().deleteCategory(category)
                .i(id -> deleteCategoryPalettes(category, id))
                .r(i11.b())
                .m(i11.b())
                .g(id -> applyCategoryDelete(category, id));
    }

    /**
     * Uses getServerUserId, whereas loadPalettes uses getQueryUserId. The filtered list is
     * returned without replacing palettesByCategory, but deletedPalettes is still rebuilt as a
     * side effect of filterPalettes.
     */
    public cb0<List<PaletteBean>> fetchPalettes() {
        String serverId = app.getAppComponent().getUserManager().getServerUserId();
        boolean showFree = app.getAppComponent().getUserManager().isShowFree();

        return PaletteService.getInstance().queryPalettes(serverId, showFree)
                .l(PaletteManager.this::filterPalettes);
    }

    /**
     * Like filterCategories, this rebuilds deletedPalettes from scratch. Unlike filterCategories,
     * palettes owned by another user are dropped completely, with no exception for the default
     * category. When logged in the owner check uses the login user id, otherwise the local user
     * id.
     */
    public List<PaletteBean> filterPalettes(List<PaletteBean> cloudPalettes) {
        deletedPalettes.clear();

        List<PaletteBean> palettes = new ArrayList<>();
        String localUserId;

        if (app.getAppComponent().getUserManager().isLogin()) {
            // 登录模式
            localUserId = app.getAppComponent().getUserManager().getLoginUserId();
        } else {
            // 免登陆模式
            localUserId = app.getAppComponent().getLocalUserManager().getLocalUserId();
        }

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

    /**
     * Replaces the whole cache and paletteCount with the filtered server list.
     */
    public cb0<List<PaletteBean>> loadPalettes() {
        String serverUserId = app.getAppComponent().getUserManager().getQueryUserId();
        boolean needFree = app.getAppComponent().getUserManager().isShowFree();

        return PaletteService.getInstance().queryPalettes(serverUserId, needFree)
                .l(PaletteManager.this::filterPalettes)
                .r(i11.b())
                .m(i11.b())
                .g((palettes) -> PaletteManager.this.replacePalettes(palettes));
    }

    public static void checkCurrentCategoryChanged(PaletteManager manager, List<PaletteBean> palettes) {
        manager.notifyCategoryChanged(palettes);
    }

    public static cb0<? extends List> uploadPaletteList(List<PaletteBean> localPalettes, Integer totalCount) throws Exception {
        return PaletteService.getInstance().insertPalettes(localPalettes);
    }

    private cb0<List<PaletteBean>> reloadPaletteList(List palettes) throws Exception {
        return loadPalettes();
    }

    public static cb0<Integer> addCategoriesRemote(List<PaletteCategoryBean> categories, String serverId, List<PaletteBean> palettes) throws Exception {
        if (!ListUtils.isEmpty(categories)) {
            return CloudPaletteApi.getInstance().clearCategories(serverId);
        }
        return cb0.k(1);
    }

    public static cb0<Long[]> deleteRemotePalettes(List<PaletteCategoryBean> categories, Integer totalCount) throws Exception {
        if (!ListUtils.isEmpty(categories)) {
            return CloudPaletteApi.getInstance().insertCategories(categories);
        }
        return cb0.k(new Long[0]);
    }

    public static cb0<List<PaletteCategoryBean>> fetchPalettesByCategory(String serverId, Long[] categoryIds) throws Exception {
        return CloudPaletteApi.getInstance().queryCategories(serverId);
    }

    private Boolean applyCategoryList(List<PaletteCategoryBean> categories) throws Exception {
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
        ToastUtils.t(R.string.delete_success);
    }

    /**
     * The callback does nothing with the sync result, so callers are not told whether the sync
     * succeeded.
     */
    public final void startSync() {
        app.getAppComponent().getSyncManager().sync(new ActivityDelegate.SyncCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
            }

            @Override
            public void onComplete(boolean newUser) {
            }
        });
    }

    /**
     * An empty real name fails before any service call. The shared error handler then toasts the
     * name-empty message. Here refresh is passed into the event rather than used to gate the
     * toasts.
     */
    public cb0<Integer> savePaletteUpdate(PaletteBean bean, boolean refresh) {
        cb0<Integer> saveUpdatePalette;

        if (TextUtils.isEmpty(bean.getRealName())) {
            saveUpdatePalette = cb0.h(new ApiException(app.getString(R.string.color_card_name_empty)));
        } else {
            bean.setAct("update");

            saveUpdatePalette = PaletteService.getInstance().updatePalette(bean)
                    .r(i11.b())
                    .m(i11.b())
                    .g(id -> upsertPaletteFor(PaletteManager.this, bean))
                    .m(j2.a());
        }

        return saveUpdatePalette.g((id) -> {
            nq.c().k(new PaletteChangedEvent(2, refresh));

            triggerSyncFor(PaletteManager.this);
        }).e((throwable) -> {
            ToastUtils.u(throwable.getMessage());
        });
    }

    /**
     * An InspiredID of "0" falls back to matching by local ID. Any other value is matched by
     * InspiredID alone.
     */
    public boolean hasPalette(PaletteBean palette) {
        boolean has;

        if (palette.InspiredID.equals("0")) {
            has = hasPaletteId(palette.ID);
        } else {
            has = hasInspiredId(palette.InspiredID);
        }
        return has;
    }

    public boolean hasPaletteId(long paletteId) {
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
     * Checks cached palettes first, then deleted ones. A palette that has a server id matches only
     * by that id. A palette without one matches by name or nameZH together with an identical
     * colour list.
     */
    public PaletteBean findMatchingPalette(SyncPaletteResponseBean cloudPalette) {
        Collection<List<PaletteBean>> values = palettesByCategory.values();

        Iterator<List<PaletteBean>> iterator = values.iterator();
        while (iterator.hasNext()) {
            List<PaletteBean> palettes = iterator.next();
            for (PaletteBean palette : palettes) {
                com.blankj.utilcode.util.d.i(palette, cloudPalette);

                if (!TextUtils.isEmpty(palette.getServerId()) && palette.getServerId().equals(cloudPalette.getId())) {
                    return palette;
                } else if (TextUtils.isEmpty(palette.getServerId())
                        && (!TextUtils.isEmpty(palette.getName()) && palette.getName().equals(cloudPalette.getName()) ||
                        !TextUtils.isEmpty(palette.getNameZH()) && palette.getNameZH().equals(cloudPalette.getName()))
                        && matchColors(palette.getColors(), cloudPalette.getColor(), GsonHelper.getSerializer())) {
                    return palette;
                }
            }
        }

        for (PaletteBean palette : deletedPalettes) {
            if (!TextUtils.isEmpty(palette.getServerId()) && palette.getServerId().equals(cloudPalette.getId())) {
                return palette;
            } else if (TextUtils.isEmpty(palette.getServerId())
                    && (palette.getName().equals(cloudPalette.getName()) || palette.getNameZH().equals(cloudPalette.getName()))
                    && matchColors(palette.getColors(), cloudPalette.getColor(), GsonHelper.getSerializer())) {
                return palette;
            }
        }
        return null;
    }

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

    public boolean matchColors(List<String> colors, String color2, GsonSerializer serializer) {
        // Returns false if either side is null. Spaces are removed only from the server string, so
        // it matches when it differs from the serialized list by spaces alone.
        return colors == null || color2 == null ? false : serializer.toJson(colors).equals(color2.replaceAll(" ", ""));
    }

    /**
     * Matches on server id, or on local id equal to the server's localId. Active categories are
     * searched before deleted ones, and the first match wins.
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
     * A category without a server id matches by name. A server localId of 1 always maps to the
     * local default category. Deleted categories are never matched through the default id, and
     * they need a non-empty name to match by name.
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

    /**
     * Keeps looping after a match, so with duplicate ids the last one wins. Returns null when
     * there is none.
     */
    public PaletteCategoryBean getCategoryById(long categoryId) {
        PaletteCategoryBean bean = null;
        for (PaletteCategoryBean category : categories) {
            if (category.getId() == categoryId) {
                bean = category;
            }
        }
        return bean;
    }

    public String getServerIdByCategoryId(long categoryId) {
        // Returns an empty string when no category with this id has a server id.
        String newserverId = "";
        for (PaletteCategoryBean category : categories) {
            if (!TextUtils.isEmpty(category.getServerId()) && category.getId() == categoryId) {
                newserverId = category.getServerId();
            }
        }
        return newserverId;
    }

    public long getCategoryIdByServerId(String serverId) {
        // Falls back to the default category id 1 when no category has this server id.
        long categoryId = 1;
        for (PaletteCategoryBean category : categories) {
            if (!TextUtils.isEmpty(category.getServerId()) && category.getServerId().equals(serverId)) {
                categoryId = category.getId();
            }
        }
        return categoryId;
    }

    public List<PaletteBean> switchCategory(long categoryId) {
        setCurrentCategoryId(categoryId);
        List<PaletteBean> palettes = getPalettesByCategory(categoryId);
        return palettes;
    }

    /**
     * Each palette is removed from its old cached list before the server call. It is added to its
     * new category only after the call succeeds, through upsertPalette.
     */
    public cb0<Integer> movePalettesToCategory(List<PaletteBean> palettes, long categoryId, boolean refresh) {
        boolean isCurrentCategory = false;
        for (PaletteBean palette : palettes) {
            List<PaletteBean> originPalettes = palettesByCategory.get(palette.getCategoryID());

            if (originPalettes != null) {
                // Walks backwards and stops at the first palette with an equal id, so only one
                // cached copy is removed.
                for (int j = originPalettes.size() - 1; j >= 0; --j) {
                    PaletteBean originPalette = originPalettes.get(j);

                    if (originPalette.equalsId(palette)) {
                        originPalettes.remove(originPalette);
                        break;
                    }
                }
            }

            // Checked before categoryID is overwritten, so the flag refers to the category the
            // palettes are leaving.
            if (palette.getCategoryID() == getCurrentCategoryId()) {
                isCurrentCategory = true;
            }

            palette.setCategoryID(categoryId);
            palette.setAct("update");
        }

        final boolean c = isCurrentCategory;

        return PaletteService.getInstance().updatePalettes(palettes)
                .r(i11.b())
                .m(i11.b())
                .g(id -> {
                    for (PaletteBean palette : palettes) {
                        upsertPaletteFor(PaletteManager.this, palette);
                    }
                })
                .m(j2.a())
                .g(id -> {
                    if (refresh) {
                        nq.c().k(new PaletteChangedEvent(2, c));
                    }
                    triggerSyncFor(PaletteManager.this);
                })
                .e((throwable) -> {
                    ToastUtils.u(throwable.getMessage());
                });
    }

    public final void cachePalette(PaletteBean bean) {
        List<PaletteBean> palettesByCategoryId = palettesByCategory.get(bean.getCategoryID());
        if (palettesByCategoryId != null) {
            palettesByCategoryId.add(bean);
        } else {
            palettesByCategoryId = new ArrayList<>();
            palettesByCategoryId.add(bean);
            palettesByCategory.put(bean.getCategoryID(), palettesByCategoryId);
        }
    }

    /**
     * Updates the cached palette with an equal id in the same category through edit, otherwise
     * appends it. A palette that is cached under a different category is not found here.
     */
    public final void upsertPalette(PaletteBean palette) {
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

    /**
     * The map is cleared first, so categories missing from the new list disappear completely.
     */
    public final void replacePalettes(List<PaletteBean> palettes) {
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

    /**
     * Removes the cached instance found by id rather than the bean passed in, because the two may
     * be different objects. The bean passed in is the one kept in deletedPalettes.
     */
    public final void moveToDeleted(PaletteBean bean) {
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
     * Callers must pass the same instance that is held in categories, since remove uses equals.
     */
    public final void moveCategoryToDeleted(PaletteCategoryBean category) {
        deletedCategories.add(category);
        categories.remove(category);
    }

    public PaletteBean findPalette(long paletteId, long categoryId) {
        if (ListUtils.isNotEmpty(palettesByCategory.get(categoryId))) {
            for (PaletteBean palette : palettesByCategory.get(categoryId)) {
                if (palette.getID() == paletteId) {
                    return palette;
                }
            }
        }
        return null;
    }

    private cb0<Integer> deleteCategoryPalettes(PaletteCategoryBean category, Integer result) throws Exception {
        // Marks the palettes "delete" through updatePalettes rather than removing them, and leaves
        // them in palettesByCategory.
        List<PaletteBean> palettesByCategory = getPalettesByCategory(category.getId());
        for (PaletteBean palette : palettesByCategory) {
            palette.setAct("delete");
        }
        return PaletteService.getInstance().updatePalettes(palettesByCategory);
    }

    /**
     * Copies only name, orderId, updateTime and act onto the cached category. An id that is not
     * cached still posts the event and starts a sync.
     */
    private void applyCategoryUpdate(PaletteCategoryBean category, Integer result) throws Exception {
        PaletteCategoryBean oldCategory = getCategoryById(category.getId());

        if (oldCategory != null) {
            oldCategory.setName(category.getName());
            oldCategory.setOrderId(category.getOrderId());
            oldCategory.setUpdateTime(category.getUpdateTime());
            oldCategory.setAct(category.getAct());
        }

        nq.c().k(new CategoryChangedEvent(2));
        startSync();
    }

    /**
     * An empty list posts the event with false.
     */
    public final void notifyCategoryChanged(List<PaletteBean> deleteList) {
        boolean isCurrentCategory = false;
        for (PaletteBean palette : deleteList) {
            if (palette.categoryID == getCurrentCategoryId()) {
                isCurrentCategory = true;
            }
            break;
        }
        nq.c().k(new PaletteChangedEvent(1, isCurrentCategory));
    }

    private void applyCategoryDelete(PaletteCategoryBean category, Integer result) throws Exception {
        moveCategoryToDeleted(category);

        nq.c().k(new CategoryChangedEvent(1));
        startSync();
    }

    public PaletteBean getPaletteById(long paletteId) {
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
}
