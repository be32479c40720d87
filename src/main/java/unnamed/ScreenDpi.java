/*
 * Overwrites xdpi in the DisplayMetrics of a Resources object, of the global app Resources, and of
 * every DisplayMetrics field found by reflection on the Resources class and its superclasses. The
 * first call scans the class chain and caches the matching fields in the static list. Later calls
 * only write through those cached fields. reapply and getRestoreTask both read the system xdpi and
 * apply it again.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ScreenDpi {
    /**
     * Null until the first collectAndSetMetrics call; after that it is non-null even when no field
     * matched, so the scan never runs again.
     */
    public static List<Field> cachedFields;

    /**
     * 重新应用系统的xdpi
     */
    public static void reapply() {
        applySystemDensity();
    }

    public static void setDensity(Resources resources, float xdpi) {
        DisplayMetrics dm = resources.getDisplayMetrics();
        dm.xdpi = xdpi;

        //更新全局函数库中的
        dm = Utils.getApp().getResources().getDisplayMetrics();
        // The app Resources from Utils.getApp() gets the same value, so code that reads metrics
        // through it sees the same xdpi.
        dm.xdpi = xdpi;

        collectAndSetMetrics(resources, xdpi);
    }

    @SuppressWarnings("ConstantConditions")
    public static void updateCachedMetrics(Resources resources, float xdpi) {
        DisplayMetrics metrics;
        for (Field field : cachedFields) {
            try {
                // The fields are reflected from the first Resources scanned and are then read on
                // whatever instance is passed in.
                metrics = (DisplayMetrics) field.get(resources);
                if (metrics != null) {
                    metrics.xdpi = xdpi;
                }
            } catch (Exception e) {
                // A failing field is printed and skipped, and the remaining fields are still
                // updated.
                e.printStackTrace();
            }
        }
    }

    public static void collectAndSetMetrics(Resources resources, float xdpi) {
        if (cachedFields == null) {
            cachedFields = new ArrayList<>();

            DisplayMetrics metrics;
            Field[] fields;
            Class resClass = resources.getClass();
            // 沿类层级查找DisplayMetrics字段，遇到没有声明字段的类即停止
            while ((fields = resClass.getDeclaredFields()) != null && fields.length > 0) {
                for (Field field : fields) {
                    // The test accepts any field whose type is DisplayMetrics or a supertype of
                    // it, so Object fields pass too; getMetrics then returns null for those that
                    // do not hold a DisplayMetrics.
                    if (!field.getType().isAssignableFrom(DisplayMetrics.class)) {
                        continue;
                    }
                    // Needed to read private fields of the Resources classes.
                    field.setAccessible(true);
                    metrics = getMetrics(resources, field);
                    if (metrics != null) {
                        cachedFields.add(field);
                        metrics.xdpi = xdpi;
                    }
                }
                resClass = resClass.getSuperclass();
                if (resClass == null) {
                    break;
                }
            }
        } else {
            // Cached path: no reflection lookup, only writes through the fields kept from the
            // first scan.
            updateCachedMetrics(resources, xdpi);
        }
    }

    public static DisplayMetrics getMetrics(Resources resources, Field field) {
        try {
            //noinspection ConstantConditions
            return (DisplayMetrics) field.get(resources);
        } catch (Exception e) {
            // A cast or access failure counts as "not a DisplayMetrics", so the field is left out
            // of the cache.
            return null;
        }
    }

    /**
     * 重新应用系统xdpi的任务
     *
     * @return 重新应用的任务
     */
    public static Runnable getRestoreTask() {
        return new Runnable() {
            @Override
            public void run() {
                ScreenDpi.reapply();
            }
        };
    }

    public static void applySystemDensity() {
        // Reads xdpi from the system Resources and writes that same value back through setDensity,
        // so the system metrics keep their value while the app and reflected metrics are reset to
        // it.
        float xdpi = Resources.getSystem().getDisplayMetrics().xdpi;
        setDensity(Resources.getSystem(), xdpi);
    }
}
