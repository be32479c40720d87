/*
 * Builds a text-change event stream for a TextView and rejects a null view up front.
 */
package unnamed;

import android.widget.TextView;

/**
 * 说明: TextView输入监听
 */

public final class TextViewObservables {
    public static InitialValueObservable<TextChangeEvent> textChanges(
            TextView view) {
        Preconditions.checkNotNull(view, "view == null");
        return new TextChangeEventObservable(view);
    }
}
