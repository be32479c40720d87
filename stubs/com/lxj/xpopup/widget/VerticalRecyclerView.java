// Stand-in for XPopup's VerticalRecyclerView (com.lxj.xpopup.widget): a vertical list with
// optional dividers between its rows.
package com.lxj.xpopup.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalRecyclerView extends RecyclerView {
    public VerticalRecyclerView(Context context) {
        this(context, null);
    }

    public VerticalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    /** A one-pixel divider between rows, light on a dark popup and grey on a light one. */
    public void setupDivider(Boolean isDark) {
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        ColorDrawable line = new ColorDrawable(isDark ? Color.parseColor("#444444") : Color.parseColor("#EEEEEE")) {
            @Override
            public int getIntrinsicHeight() {
                return 1;
            }
        };
        decoration.setDrawable(line);
        addItemDecoration(decoration);
    }
}
