package unnamed;

import java.util.Collections;
import java.util.Map;

public interface HeaderProvider {

    /**
     * Always returns an empty map.
     */
    @Deprecated HeaderProvider EMPTY = new HeaderProvider() {
        @Override
        public Map<String, String> getHeaders() {
            return Collections.emptyMap();
        }
    };

    /**
     * The default instance of {@code HeaderProvider}.
     */
    HeaderProvider DEFAULT = new LazyHeaders.Builder().build();

    /**
     * Returns a map of headers.
     */
    Map<String, String> getHeaders();
}
