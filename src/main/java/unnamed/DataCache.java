package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory hand-over of data too large for an intent, one CacheData per kind.
 */
public class DataCache {
    private static final DataCache INSTANCE = new DataCache();
    private final Map<Class<? extends CacheData>, CacheData> store = new HashMap<>();

    public static DataCache getInstance() {
        return INSTANCE;
    }

    public synchronized void save(CacheData data) {
        store.put(data.getClass(), data);
    }

    /** The saved data of that kind, or an empty one. */
    public synchronized CacheData with(Class<? extends CacheData> type) {
        CacheData data = store.get(type);
        return data != null ? data : new CacheData();
    }

    public synchronized void remove(Class<? extends CacheData> type) {
        store.remove(type);
    }

    /** Drops everything, e.g. when another user signs in. */
    public synchronized void clear() {
        store.clear();
    }
}
