/*
 * An image view that switches between two drawable resources, one for off and one for on. The ids
 * come from XML attributes or setters, and -1 means unset. setSwitch changes state only when both
 * ids are set, then refresh shows the matching image through updateImage.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pelvevo.colorcapture.R;

import androidx.appcompat.widget.AppCompatImageView;


/**
 * <pre>
 *     desc  : 背景图片两状态切换
 * </pre>
 */
public class SwitchImageView extends AppCompatImageView {
    /**
     * Starts off, matching the off image that the constructor shows.
     */
    public boolean switched = false;

    public int offImageId;
    public int onImageId;

    public SwitchImageView(Context context) {
        this(context, null);
    }

    public SwitchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray attributeArray = context.obtainStyledAttributes(attrs, R.styleable.SwitchImageView, defStyleAttr, 0);
        {
            // -1 is the marker for a missing attribute, which setSwitch checks before switching.
            offImageId = attributeArray.getResourceId(0, -1);
            onImageId = attributeArray.getResourceId(1, -1);
        }
        attributeArray.recycle();
        // Without an off attribute, the image is whatever the superclass's own attributes set.
        if (offImageId != -1)
            setImageResource(offImageId);
    }

    public boolean isSwitched() {
        return switched;
    }

    public void switchOff() {
        setSwitch(false);
    }

    public void switchOn() {
        setSwitch(true);
    }

    public final void refresh() {
        updateImage(null, null);
    }

    /**
     * Sets the image for the current state, then calls the first listener when switched or the
     * second when not. refresh passes null for both, so refresh only changes the image.
     */
    public final void updateImage(OnClickListener onClickError, OnClickListener onClickAction) {
        if (switched) {
            setImageResource(onImageId);
            if (onClickError != null)
                onClickError.onClick(this);
        } else {
            setImageResource(offImageId);
            if (onClickAction != null)
                onClickAction.onClick(this);
        }
    }


    public int getOffImageID() {
        return offImageId;
    }

    public int getOnImageID() {
        return onImageId;
    }

    /**
     * Sets both ids to the same drawable and shows it at once, so later switches keep the same
     * picture.
     */
    public void setImageID(int newOnImageAndOffImageID) {
        offImageId = newOnImageAndOffImageID;
        onImageId = newOnImageAndOffImageID;
        setImageResource(newOnImageAndOffImageID);
    }

    /**
     * Only stores the id; the image shown changes at the next setSwitch.
     */
    public void setOffImageID(int newOffImageID) {
        offImageId = newOffImageID;
    }

    public void setOnImageID(int newOnImageID) {
        onImageId = newOnImageID;
    }

    public void setSwitch(boolean isSwitch) {
        // If either image is unset the call does nothing, so switched keeps its old value.
        if (offImageId == -1 || onImageId == -1) {
            return;
        } else {
            switched = isSwitch;
            refresh();
        }
    }
}
