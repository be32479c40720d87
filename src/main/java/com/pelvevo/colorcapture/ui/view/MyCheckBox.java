/*
 * A LinearLayout that acts as a Checkable pairing a CheckImageView with a text label. Both are
 * inflated from view_checkbox once the constructor has read the icon and text attributes. The
 * checked state lives in the checked field and is mirrored onto the image each time it changes.
 * toggle goes through setChecked, so the image always follows the field.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvevo.colorcapture.R;


public class MyCheckBox extends LinearLayout implements Checkable {
    public int iconResId = 0;
    public String text = "";
    public CheckImageView checkImage;
    public TextView label;
    public boolean checked = false;


    public MyCheckBox(Context context) {
        this(context, null);
    }

    public MyCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must run before initViews, because initViews uses iconResId and text to fill the
        // inflated views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCheckBox, defStyleAttr, 0);

        int count = typedArray.getIndexCount();

        for (int i = 0; i < count; i++) {

            int attr = typedArray.getIndex(i);

            // getIndex returns the styleable index of each attribute actually set, so attributes
            // that are absent keep their field defaults (0 and an empty string).
            switch (attr) {
                case 0: // icon resource
                    iconResId = typedArray.getResourceId(attr, 0);
                    break;
                case 1: // label text
                    text = typedArray.getString(attr);
                    break;

                default:
                    break;
            }

        }

        // Returns the TypedArray to the framework's pool; it must not be read after this.
        typedArray.recycle();

        initViews();


    }

    public final void initViews() {
        // Passing this as the parent lets the layout root's layout_ attributes resolve against
        // LinearLayout. false defers attaching until the explicit addView below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_checkbox, this, false);
        checkImage = view.findViewById(R.id.img_tab);
        // With no icon attribute the image keeps whatever the layout itself sets.
        if (iconResId != 0)
            checkImage.setImageResource(iconResId);

        label = view.findViewById(R.id.tv_tab_name);
        label.setText(text);
        addView(view);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // checkImage is assigned in initViews during construction, so it is already set whenever
        // setChecked runs.
        checkImage.setChecked(checked);
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }
}
