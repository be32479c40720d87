package unnamed;

import android.graphics.Color;

/** RGB to CMYK by the usual device-independent formula. */
public class CmykUtils {

    /** Returns {c, m, y, k}, each in 0..1. Pure black gives {0, 0, 0, 1}. */
    public static float[] toCmyk(int color) {
        float r = Color.red(color) / 255f, g = Color.green(color) / 255f, b = Color.blue(color) / 255f;
        float k = 1 - Math.max(r, Math.max(g, b));
        if (k >= 1f) return new float[]{0, 0, 0, 1};
        return new float[]{(1 - r - k) / (1 - k), (1 - g - k) / (1 - k), (1 - b - k) / (1 - k), k};
    }
}
