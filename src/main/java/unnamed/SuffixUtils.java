package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Time-stamped suffixes and names for new palettes, their descriptions and saved images. */
public class SuffixUtils {

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date());
    }

    /** Appended to a new palette's name so copies differ, e.g. " 1216-1443". */
    public static String getNameSuffix() {
        return " " + now("MMdd-HHmm");
    }

    /** Appended to a generated description, e.g. " 2026.12.16". */
    public static String getContentSuffix() {
        return " " + now("yyyy.MM.dd");
    }

    /** The current local time for labels, e.g. "2026-12-16 14:43". */
    public static String formatCurrentTime() {
        return now("yyyy-MM-dd HH:mm");
    }

    /** A unique image file name without extension, e.g. "ColorCapture_20261216_144312_123". */
    public static String createFileName() {
        return "ColorCapture_" + now("yyyyMMdd_HHmmss_SSS");
    }
}
