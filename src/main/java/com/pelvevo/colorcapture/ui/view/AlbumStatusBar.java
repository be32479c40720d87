/*
 * The constructor reads the title and icon attributes first and only then calls initView, which
 * applies them as they stand at that moment. Icon taps pass through handleClick to listeners that
 * are read at tap time, so setting them after construction works. The center area takes its own
 * listener directly.
 */
package com.pelvevo.colorcapture.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvevo.colorcapture.R;

import unnamed.ViewClickBinder;

/**
 * Toolbar built from view_album_status_bar. Left and right icons and the title come from
 * R.styleable.ToolbarView attributes. Taps on the icons go to listeners set later.
 */
public class AlbumStatusBar extends RelativeLayout {

    /**
     * Empty by default and stays so unless attribute 4 is present.
     */
    public String titleName = "";
    public TextView titleView;

    /**
     * 0 means no icon was given; initView applies only a positive id.
     */
    public int leftImageId = 0;
    public ImageView leftImage;

    public int rightImageId = 0;
    public ImageView rightImage;

    public LinearLayout centerLayout;

    public ImageView titleImage;

    public View.OnClickListener leftClickListener;

    public View.OnClickListener rightClickListener;

    public AlbumStatusBar(Context context) {
        this(context, null);
    }

    public AlbumStatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The three-argument constructor passes defStyleAttr as the default style, and the shorter
        // ones pass 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.ToolbarView, defStyleAttr, 0);
        // getIndexCount counts only the attributes actually set, so any absent one keeps its field
        // default.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            // Attribute indices within the ToolbarView styleable
            switch (attr) {
                case 2:
                    leftImageId = typedArray.getResourceId(2, 0);
                    break;
                case 3:
                    rightImageId = typedArray.getResourceId(3, 0);
                    break;
                case 4:
                    titleName = typedArray.getString(4);
                    break;
            }
        }
        // recycle hands the array back to the system, so it must not be read after this.
        typedArray.recycle();
        initView();
    }


    private void onLeftClick(View v) {
        handleClick(v);
    }

    private void onRightClick(View v) {
        handleClick(v);
    }

    /**
     * Picks the action by the tapped view's id. Listeners receive the bar itself rather than the
     * tapped image, so the argument cannot tell left from right. The back_btn case finishes only
     * when the context is an Activity, and a wrapped context does nothing.
     */
    public void handleClick(View v) {
        switch (v.getId()) {

            case R.id.back_btn:
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                break;
            case R.id.iv_left:
                if (leftClickListener != null) {
                    leftClickListener.onClick(this);
                }
                break;
            case R.id.iv_right:
                if (rightClickListener != null)
                    rightClickListener.onClick(this);
                break;
        }
    }

    public final void initView() {
        // attachToRoot is false so the child can be set up before addView adds it as this layout's
        // child.
        View v = LayoutInflater.from(getContext()).inflate(
                R.layout.view_album_status_bar, this, false);
        titleView = v.findViewById(R.id.title_name);
        titleImage = v.findViewById(R.id.iv_title);
        leftImage = v.findViewById(R.id.iv_left);
        rightImage = v.findViewById(R.id.iv_right);
        centerLayout = v.findViewById(R.id.ll_center);

        // Taps on the images go through onLeftClick and onRightClick into handleClick, which then
        // checks the image ids.
        ViewClickBinder.bind(leftImage, this::onLeftClick);
        ViewClickBinder.bind(rightImage, this::onRightClick);

        if (titleName != null && titleName != "") {
            titleView.setText(titleName);
        }

        // Resource ids are positive, so the default 0 skips the call and keeps whatever image the
        // inflated layout set.
        if (leftImageId > 0) {
            leftImage.setImageResource(leftImageId);
        }

        if (rightImageId > 0) {
            rightImage.setImageResource(rightImageId);
        }

        addView(v);
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public int getRightImageId() {
        return rightImageId;
    }

    public String getTitleName() {
        return titleName;
    }

    /**
     * Safe to call any time after construction, since initView has already found centerLayout.
     * This listener bypasses handleClick.
     */
    public void setLlCenterListener(View.OnClickListener clickListener) {
        centerLayout.setOnClickListener(clickListener);
    }

    public void setOnClickLeftListener(View.OnClickListener onclicklistener) {
        this.leftClickListener = onclicklistener;
    }

    public void setOnClickRightListener(View.OnClickListener onclicklistener) {
        this.rightClickListener = onclicklistener;
    }

    /**
     * Updates both the stored name and the visible text.
     */
    public void setTitleName(String s) {
        this.titleName = s;
        titleView.setText(titleName);
    }
}
