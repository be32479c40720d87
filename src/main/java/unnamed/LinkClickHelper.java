/*
 * Replaces each URLSpan in a TextView's text with a ClickableSpan over the same range, which
 * passes the link's shown text and its URL to the listener. The text is copied into a new
 * SpannableString, rewritten there and set back. LinkMovementMethod is installed so that taps
 * reach the spans.
 */
package unnamed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Makes the links of a TextView's text (e.g. from Html.fromHtml) report taps to a listener
 * instead of opening a browser.
 */
public final class LinkClickHelper {
    private LinkClickHelper() {
    }

    public interface OnLinkClickListener {
        void onLinkClick(View view, String text, String url);
    }

    public static void setupLinks(Context context, TextView textView, OnLinkClickListener listener) {
        SpannableString text = new SpannableString(textView.getText());
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            String linkText = text.subSequence(start, end).toString();
            // The URLSpan is removed so that only the new span answers the tap; the closure still
            // holds it to read its URL.
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onLinkClick(widget, linkText, span.getURL());
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
