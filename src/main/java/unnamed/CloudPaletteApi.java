package unnamed;

import android.text.TextUtils;

import com.pelvevo.colorcapture.bean.dao.PaletteCategoryBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Single;

/**
 * The favourite categories on this device (Room table favourite_palette_category). Like palettes, a
 * deleted category keeps its row with act "delete" until a sync; syncCategories removes it.
 */
public class CloudPaletteApi {
    private static final CloudPaletteApi INSTANCE = new CloudPaletteApi();

    public static CloudPaletteApi getInstance() {
        return INSTANCE;
    }

    private FavouritePaletteCategoryDao dao() {
        return DatabaseManager.getInstance().getDatabase().favouritePaletteCategoryDao();
    }

    /** The categories of the user and of nobody, and the default one (id 1) whoever owns it. */
    public Single<List<PaletteCategoryBean>> queryCategories(String userId) {
        return Single.fromCallable(() -> {
            List<PaletteCategoryBean> list = new ArrayList<>();
            if (dao().getAll().isEmpty()) {
                // A new install starts with the default category.
                PaletteCategoryBean category = CategoryFactory.createDefaultCategory();
                category.setAct("update");
                category.uuid = dao().insert(category);
            }
            for (PaletteCategoryBean category : dao().getAll()) {
                if (TextUtils.isEmpty(category.getUserId()) || category.getUserId().equals(userId) || category.getId() == 1) {
                    list.add(category);
                }
            }
            return list;
        });
    }

    /**
     * The default category (id 1) when it is the user's or nobody's, else null. Blocks: call it
     * off the main thread (AccountManager does so at login).
     */
    public PaletteCategoryBean getCategory(String userId) {
        for (PaletteCategoryBean category : queryCategories(userId).blockingGet()) {
            if (category.getId() == 1 && (TextUtils.isEmpty(category.getUserId()) || category.getUserId().equals(userId))) {
                return category;
            }
        }
        return null;
    }

    /** Gives the category the next free category id and answers it. */
    public Single<Long> insertCategory(PaletteCategoryBean category) {
        return Single.fromCallable(() -> {
            long id = 1;
            for (PaletteCategoryBean stored : dao().getAll()) {
                id = Math.max(id, stored.getId() + 1);
            }
            category.setId(id);
            category.uuid = dao().insert(category);
            return id;
        });
    }

    public Single<Integer> updateCategory(PaletteCategoryBean category) {
        return Single.fromCallable(() -> dao().update(category));
    }

    /** Keeps the row with the act "delete" the caller set, for the next sync. */
    public Single<Integer> deleteCategory(PaletteCategoryBean category) {
        return Single.fromCallable(() -> dao().update(category));
    }

    /** Removes every category row of the user. */
    public Single<Integer> clearCategories(String userId) {
        return Single.fromCallable(() -> {
            int count = 0;
            for (PaletteCategoryBean category : dao().getAll()) {
                if (TextUtils.equals(category.getUserId(), userId)) {
                    count += dao().delete(category);
                }
            }
            return count;
        });
    }

    /** Stores the categories as they are (ids kept) and answers their row ids. */
    public Single<Long[]> insertCategories(List<PaletteCategoryBean> categories) {
        return Single.fromCallable(() -> {
            Long[] uuids = new Long[categories.size()];
            for (int i = 0; i < categories.size(); i++) {
                categories.get(i).uuid = dao().insert(categories.get(i));
                uuids[i] = categories.get(i).uuid;
            }
            return uuids;
        });
    }

    /** Writes a sync's outcome at once; new categories are given the user. */
    public void syncCategories(String userId, List<PaletteCategoryBean> updates, List<PaletteCategoryBean> inserts, List<PaletteCategoryBean> deletes) {
        FavouritePaletteCategoryDao dao = dao();
        for (PaletteCategoryBean category : updates) {
            dao.update(category);
        }
        for (PaletteCategoryBean category : inserts) {
            if (TextUtils.isEmpty(category.getUserId())) {
                category.setUserId(userId);
            }
            category.uuid = dao.insert(category);
        }
        for (PaletteCategoryBean category : deletes) {
            dao.delete(category);
        }
    }
}
