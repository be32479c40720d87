/*
 * A RelativeLayout that holds one centered ImageView and acts as a Checkable, switching that image
 * between a checked and an unchecked drawable. The constructor reads styled attributes to size and
 * margin the inner image and to pick up to three drawable ids, then adds the image as its only
 * child. setChecked swaps the image only when both the checked and the unchecked ids were
 * resolved. toggle goes through setChecked, so without both ids a flip changes only the flag.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.pelvevo.colorcapture.R;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;


public class CustomImageButton extends RelativeLayout implements Checkable {
    /**
     * Created in the constructor and added as the only child; callers reach it through
     * getImageView.
     */
    public ImageView imageView;
    /**
     * All three image ids use -1 to mean that no resource was resolved from the attributes.
     */
    public int defaultImageRes = -1;
    public int uncheckedImageRes = -1;
    public int checkedImageRes = -1;
    /**
     * Starts false, and the constructor never applies the checked drawable, so the first image
     * shown is the default or the unchecked one.
     */
    public boolean checked = false;

    public CustomImageButton(Context context) {
        this(context, null);
    }

    public CustomImageButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        imageView = new ImageView(context);

        // Starts as match_parent both ways and centered; the width and height read below always
        // overwrite these sizes.
        RelativeLayout.LayoutParams imageViewParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageViewParam.addRule(CENTER_IN_PARENT);

        // Every attribute read must come before recycle() further down.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomImageButton, defStyleAttr, 0);
        // The fallback -1 equals MATCH_PARENT, so an absent width leaves the image filling the
        // parent; WRAP_CONTENT and pixel sizes are copied as given.
        int width = typedArray.getLayoutDimension(7, -1);
        switch (width) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                imageViewParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                imageViewParam.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            default:
                imageViewParam.width = width;
        }

        // Same rule as the width: no attribute means MATCH_PARENT.
        int height = typedArray.getLayoutDimension(1, -1);
        switch (height) {
            case ViewGroup.LayoutParams.MATCH_PARENT:
                imageViewParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
                break;
            case ViewGroup.LayoutParams.WRAP_CONTENT:
                imageViewParam.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                break;
            default:
                imageViewParam.height = height;
        }

        // The uniform margin is applied first so the per-side values below can override single
        // sides; e.g. margin 8px with marginLeft 2px gives left 2 and 8 on the other three.
        int margin = typedArray.getDimensionPixelOffset(2, -1);
        if (margin != -1) {
            imageViewParam.setMargins(margin, margin, margin, margin);
        }

        int marginLeft = typedArray.getDimensionPixelOffset(4, -1);
        if (marginLeft != -1) {
            imageViewParam.setMargins(marginLeft, imageViewParam.topMargin, imageViewParam.rightMargin, imageViewParam.bottomMargin);
        }
        int marginTop = typedArray.getDimensionPixelOffset(6, -1);
        if (marginTop != -1) {
            imageViewParam.setMargins(imageViewParam.leftMargin, marginTop, imageViewParam.rightMargin, imageViewParam.bottomMargin);
        }
        int marginRight = typedArray.getDimensionPixelOffset(5, -1);
        if (marginRight != -1) {
            imageViewParam.setMargins(imageViewParam.leftMargin, imageViewParam.topMargin, marginRight, imageViewParam.bottomMargin);
        }
        int marginBottom = typedArray.getDimensionPixelOffset(3, -1);
        if (marginBottom != -1) {
            imageViewParam.setMargins(imageViewParam.leftMargin, imageViewParam.topMargin, imageViewParam.rightMargin, marginBottom);
        }

        int defaultImgResTemp = typedArray.getResourceId(0, -1);
        int uncheckedImgResTemp = typedArray.getResourceId(8, -1);
        int checkedImgResTemp = typedArray.getResourceId(9, -1);
        if (defaultImgResTemp != -1) {
            defaultImageRes = defaultImgResTemp;
        }
        // With only a default drawable, unchecked becomes the default and checked stays -1, so
        // setChecked will never swap images.
        if (uncheckedImgResTemp != -1) {
            uncheckedImageRes = uncheckedImgResTemp;
        } else if (defaultImgResTemp != -1) {
            uncheckedImageRes = defaultImageRes;
        }
        if (checkedImgResTemp != -1) {
            checkedImageRes = checkedImgResTemp;
        }
        typedArray.recycle();
        // The initial image prefers the default, then the unchecked drawable; with neither, the
        // ImageView starts empty.
        int settingImageRes = -1;
        if (defaultImgResTemp != -1) {
            settingImageRes = defaultImgResTemp;
        } else if (uncheckedImgResTemp != -1) {
            settingImageRes = uncheckedImageRes;
        }
        if (settingImageRes != -1) {
            imageView.setImageResource(settingImageRes);
        }

        // Added only after every layout param has been settled, so the child is laid out with the
        // final size and margins.
        addView(imageView, imageViewParam);
    }

    public ImageView getImageView() {
        return imageView;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        // The flag is stored even when no image swap follows, so isChecked always reflects the
        // last call.
        this.checked = checked;
        if (checkedImageRes != -1 && uncheckedImageRes != -1) {
            if (checked) {
                imageView.setImageResource(checkedImageRes);
            } else {
                imageView.setImageResource(uncheckedImageRes);
            }
        }
    }

    @Override
    public void toggle() {
        this.setChecked(!checked);
    }

}
