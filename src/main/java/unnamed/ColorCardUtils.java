package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.text.HtmlCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Small helpers of the colour-card screens: clipboard copy, hex and bitmap checks, list copies and
 * the width of a card's text block.
 */
public class ColorCardUtils {

    /** Copies text under label and toasts the default "copied" message. */
    public static void copyToClipboard(Context context, String label, String text) {
        copyToClipboard(context, label, text, context.getString(R.string.copied_to_the_clipboard));
    }

    /** Copies text under label; shows toast when it is not empty. */
    public static void copyToClipboard(Context context, String label, String text, String toast) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return;
        cm.setPrimaryClip(ClipData.newPlainText(label, text));
        if (toast != null && !toast.isEmpty()) {
            ToastUtils.showShort(toast);
        }
    }

    /** True for exactly six hex digits, without "#". */
    public static boolean isValidHex(String hex) {
        return hex != null && hex.matches("[0-9a-fA-F]{6}");
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0;
    }

    /** A new mutable list with the same items; null gives an empty list. */
    public static <T> List<T> toList(List<T> list) {
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** True for names made of capitalised words, such as "AliceBlue". */
    public static boolean isCamelCase(String name) {
        return name != null && name.matches("([A-Z][a-z0-9]*){2,}");
    }

    /** Card text from a string resource: its simple HTML marks (bold, line breaks) become styled text. */
    public static CharSequence formatText(String text) {
        return HtmlCompat.fromHtml(text == null ? "" : text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /** Text width on a card in portrait: the screen width less the card's side margins. */
    public static int getVerticalCardWidth() {
        return Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) - SizeUtils.dp2px(120);
    }

    /** Text width on a card in landscape, where the card follows the short side of the screen. */
    public static int getHorizontalCardWidth() {
        return Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) / 2;
    }
}
