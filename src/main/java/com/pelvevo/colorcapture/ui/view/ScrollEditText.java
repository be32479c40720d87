/*
 * An EditText that, while the user is pressing or dragging inside it, asks its parent not to
 * intercept the touch. This lets the text field handle the gesture itself.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 *    desc  : EditText that keeps touch events from its scrolling parent
 */
public class ScrollEditText extends AppCompatEditText {
    public ScrollEditText(Context context) {
        super(context);
    }

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw getAction value is compared directly, so only single-pointer DOWN and MOVE
        // match; other actions fall through to default.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // let the text scroll instead of the parent
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        // The framework's EditText handling still runs for every event, so cursor placement and
        // selection keep working.
        return super.onTouchEvent(event);
    }
}
