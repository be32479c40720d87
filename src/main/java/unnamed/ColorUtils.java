package unnamed;

import android.graphics.Color;

import java.util.Locale;

/**
 * Colour conversions shared by the card, editor, photo and share screens: hex strings to and from
 * colour ints, a light/dark test, and the RGB/HSB/CMYK texts shown on cards and copied as JSON.
 */
public class ColorUtils {

    /** Parses "#RRGGBB", "RRGGBB", "#RGB" or "#AARRGGBB"; anything else throws IllegalArgumentException. */
    public static int parseColor(String hex) {
        String s = hex == null ? "" : hex.trim();
        if (!s.startsWith("#")) s = "#" + s;
        if (s.length() == 4) {
            s = "#" + s.charAt(1) + s.charAt(1) + s.charAt(2) + s.charAt(2) + s.charAt(3) + s.charAt(3);
        }
        return Color.parseColor(s);
    }

    /** "#RRGGBB" in upper case; the alpha channel is dropped. */
    public static String toHex(int color) {
        return String.format(Locale.US, "#%06X", color & 0xFFFFFF);
    }

    /** True when the perceived brightness (ITU-R BT.601 weights) is at least half. */
    public static boolean isLight(int color) {
        double y = 0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color);
        return y >= 128;
    }

    public static int[] toRgbArray(int color) {
        return new int[]{Color.red(color), Color.green(color), Color.blue(color)};
    }

    /** Hue 0-360, saturation and brightness 0-100. */
    public static int[] toHsbArray(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return new int[]{Math.round(hsv[0]), Math.round(hsv[1] * 100), Math.round(hsv[2] * 100)};
    }

    /** C, M, Y, K each 0-100. */
    public static int[] toCmykArray(int color) {
        float[] cmyk = CmykUtils.toCmyk(color);
        return new int[]{Math.round(cmyk[0] * 100), Math.round(cmyk[1] * 100), Math.round(cmyk[2] * 100), Math.round(cmyk[3] * 100)};
    }

    // Card texts: one value a line, so they fit the narrow colour columns. Empty input gives "".
    /** "RRGGBB" without "#"; the card adds the "#" when the hex-prefix setting is on. */
    public static String toHexText(String hex) {
        return isEmpty(hex) ? "" : toHex(parseColor(hex)).substring(1);
    }

    public static String toRgbText(String hex) {
        return isEmpty(hex) ? "" : join(toRgbArray(parseColor(hex)), "\n");
    }

    public static String toHsbText(String hex) {
        return isEmpty(hex) ? "" : join(toHsbArray(parseColor(hex)), "\n");
    }

    public static String toCmykText(String hex) {
        return isEmpty(hex) ? "" : join(toCmykArray(parseColor(hex)), "\n");
    }

    // Values copied into the palette JSON.
    public static String toRgbValue(String hex) {
        return "rgb(" + join(toRgbArray(parseColor(hex)), ",") + ")";
    }

    public static String toHsbValue(String hex) {
        int[] v = toHsbArray(parseColor(hex));
        return "hsb(" + v[0] + "," + v[1] + "%," + v[2] + "%)";
    }

    public static String toCmykValue(String hex) {
        return "cmyk(" + join(toCmykArray(parseColor(hex)), ",") + ")";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String join(int[] values, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            if (i > 0) sb.append(separator);
            sb.append(values[i]);
        }
        return sb.toString();
    }
}
