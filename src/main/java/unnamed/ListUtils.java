package unnamed;

import java.util.Collection;

public final class ListUtils {
  private ListUtils() {
  }

  /** True for null or an empty collection. */
  public static boolean isEmpty(Collection<?> list) {
    return list == null || list.isEmpty();
  }
}
