/*
 * Replaces each URLSpan in a TextView's text with a ClickableSpan over the same range. The new
 * span calls the listener with the link's visible text and its URL. The rewritten text is then set
 * back, and LinkMovementMethod is installed so the spans receive taps.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the links in a TextView's text report their text and address to a listener instead of
 * opening a browser.
 */
public class TextLinkUtils {

    public interface OnLinkClickListener {
        void onLinkClick(View view, String linkName, String url);
    }

    public static void setOnLinkClickListener(Context context, TextView textView, OnLinkClickListener listener) {
        // The spans are swapped on a copy of the text, which is then set back on the view.
        SpannableStringBuilder text = new SpannableStringBuilder(textView.getText());
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span), end = text.getSpanEnd(span);
            // The text and URL are read before the span is removed, because the span's range is
            // lost once it is removed.
            final String name = text.subSequence(start, end).toString();
            final String url = span.getURL();
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onLinkClick(widget, name, url);
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        // Without LinkMovementMethod, taps never reach the clickable spans.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
