/*
 * Lazily created singleton that reads the stored server inspiration categories and merges a fresh
 * server list into them. saveCategories matches incoming items to stored rows by server id and
 * copies over the stored local id, so insertOrReplace overwrites those rows instead of adding
 * duplicates. It then splits the list by the delete flag into rows to upsert and rows to remove.
 */
package unnamed;

import com.pelvevo.colorcapture.bean.dao.ServerInspireCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspireCategoryManager {
    public static InspireCategoryManager instance;

    public static InspireCategoryManager getInstance() {
        if (instance == null) {
            synchronized (InspireCategoryManager.class) {
                if (instance == null) {
                    instance = new InspireCategoryManager();
                }
            }
        }
        return instance;
    }

    public List<ServerInspireCategory> getCategories() {
        return DatabaseManager.getInstance().getDatabase().serverInspireCategoryDao().getAll();
    }

    public void saveCategories(final List<ServerInspireCategory> categoryList) {
        // When ListUtils.isEmpty reports the list empty, the method returns before any DAO access,
        // so nothing is written or removed.
        if (ListUtils.isEmpty(categoryList)) {
            return;
        }
        ServerInspireCategoryDao dao = DatabaseManager.getInstance().getDatabase().serverInspireCategoryDao();
        List<ServerInspireCategory> saveList = new ArrayList<>();
        List<ServerInspireCategory> deleteList = new ArrayList<>();

        // The map is keyed by server id; if two stored rows share a server id, the one later in
        // getAll order wins.
        Map<Object, ServerInspireCategory> map = new HashMap<>();
        for (ServerInspireCategory category : dao.getAll()) {
            map.put(category.getServerId(), category);
        }

        // 已存在的分类沿用本地记录的 id
        for (ServerInspireCategory category : categoryList) {
            ServerInspireCategory dbCategory = map.get(category.getServerId());
            if (dbCategory != null) {
                // Example: an incoming item with server id 7 that matches a stored row with id 3
                // takes id 3, so the write replaces row 3. Items with no match keep whatever id
                // they already had.
                category.setId(dbCategory.getId());
            }
        }

        for (ServerInspireCategory category : categoryList) {
            if (category.isDelete()) {
                deleteList.add(category);
            } else {
                saveList.add(category);
            }
        }

        // The live categories are written, then those flagged deleted are removed, so flagged
        // ones do not remain stored.
        dao.insertOrReplace(saveList);
        dao.delete(deleteList);
    }
}
