package unnamed;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Binds a click listener to a view through ButterKnife's debouncing listener, so a second tap
 * arriving before the first has been handled is dropped.
 */
public class ViewClickBinder {

    public static void bind(View view, View.OnClickListener listener) {
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                listener.onClick(v);
            }
        });
    }
}
