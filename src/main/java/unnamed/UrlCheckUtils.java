package unnamed;

import android.net.Uri;
import android.text.TextUtils;

/** Tells URIs (content:, file:, http: ...) from plain file paths. */
public class UrlCheckUtils {

    public static boolean isUri(String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(Uri.parse(text).getScheme());
    }
}
