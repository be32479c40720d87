package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A bag of values handed between screens through DataCache; subclasses name the kind of hand-over.
 */
public class CacheData {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public Object get(String key) {
        return values.get(key);
    }
}
