/*
 * Keeps the text on one line and refits it after every edit and every width change. Each refit
 * measures the text with a copy of the view's paint, stepping down one pixel at a time from the
 * size the view had at construction, until the text fits or the floor is reached. Because each
 * refit starts from that first size, a size set later by a caller is replaced on the next refit.
 */
package com.lz.base.ui.view.autofittextview;

import android.content.Context;
import android.text.Editable;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A one-line EditText whose text shrinks (down to 10sp) until it fits the field's width, and grows
 * back to the size set in the layout when there is room.
 */
public class AutofitEditText extends AppCompatEditText {
    private float maxTextSize;
    private float minTextSize;

    public AutofitEditText(Context context) {
        this(context, null);
    }

    public AutofitEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public AutofitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxTextSize = getTextSize();
        minTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                refitText();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) refitText();
    }

    private void refitText() {
        int available = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // Before layout the width is 0, so nothing happens until onSizeChanged reports a real
        // width.
        if (available <= 0 || maxTextSize <= 0) return;
        String text = getText() == null ? "" : getText().toString();
        // A copy, so trial sizes never change the paint the view draws with.
        TextPaint paint = new TextPaint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Each step lowers the size by 1px, so the final size can end up to one pixel below
        // minTextSize.
        while (size > minTextSize && paint.measureText(text) > available) {
            size -= 1f;
            paint.setTextSize(size);
        }
        // Only a change of more than half a pixel calls setTextSize, which avoids relayouts when
        // the fitted size equals the current one.
        if (Math.abs(getTextSize() - size) > 0.5f) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
