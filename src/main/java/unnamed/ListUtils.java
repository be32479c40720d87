package unnamed;

import java.util.Collection;
import java.util.List;

public final class ListUtils {
  private ListUtils() {
  }

  /** True for null or an empty collection. */
  public static boolean isEmpty(Collection<?> list) {
    return list == null || list.isEmpty();
  }

  public static boolean isNotEmpty(Collection<?> list) {
    return !isEmpty(list);
  }

  /** True when both are null, or hold equal items in the same order. */
  public static boolean isEqual(List<?> a, List<?> b) {
    return a == null ? b == null : a.equals(b);
  }
}
