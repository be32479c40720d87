/*
 * An image view that can be checked. It adds the checked state to its drawable state, so
 * state-list drawables and tints can switch on it.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可选中的ImageView
 */
public class CheckImageView extends AppCompatImageView implements Checkable {
    public boolean checked = false;

    public CheckImageView(Context context) {
        super(context);
    }

    public CheckImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved for the checked state before merging it.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked())
            ImageView.mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // Refreshing makes the view call onCreateDrawableState again, so drawables pick up the new
        // state.
        refreshDrawableState();
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    /**
     * The single state merged in while checked.
     */
    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };
}
