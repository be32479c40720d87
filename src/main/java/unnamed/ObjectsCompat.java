/*
 * Null-tolerant equality and varargs hashing, using java.util.Objects from API 19 and equivalent
 * code below it.
 */
package unnamed;

import android.os.Build;

import java.util.Arrays;
import java.util.Objects;

public class ObjectsCompat {
    public static boolean equalsSafe(Object e, Object e1) {
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.equals(e, e1);
        } else {
            // Identity handles two nulls; otherwise e must be non-null before equals is called.
            return e == e1 || e != null && e.equals(e1);
        }
    }

    public static int hashAllValues(Object... args) {
        if (Build.VERSION.SDK_INT >= 19) {
            return Objects.hash(args);
        } else {
            return Arrays.hashCode(args);
        }
    }
}
