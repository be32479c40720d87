/*
 * Title bar view that reads a left image, a right image and a title from its attributes, inflates
 * its layout, and routes taps on the back area and both images through one handler. The back area
 * finishes the hosting activity, while the two image taps go to listeners that callers set later.
 * A custom left image hides the back area. Callers can also attach a listener to the title row and
 * show or hide an extra icon.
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

public class StatusBar extends RelativeLayout {
    private LinearLayout llBack;
    private TextView tvTitle;
    private ImageView ivExtra;
    private LinearLayout llTitle;
    private ImageView ivLeft;
    private ImageView ivRight;
    /**
     * Starts empty, and the attribute loop may replace it. getString can return null, which
     * initView checks for.
     */
    private String titleName = "";
    /**
     * Zero means no image was given, and initView applies only ids greater than zero.
     */
    private int leftImageId = 0;
    private int rightImageId = 0;
    private View.OnClickListener leftClickListener;
    private View.OnClickListener rightClickListener;

    public StatusBar(Context context) {
       this(context, null);
    }

    public StatusBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StatusBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Only attributes set in XML or a style appear in the loop, so unset ones keep the field
        // defaults.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StatusBar, defStyle, 0);
        final int n = typedArray.getIndexCount();
        for(int i = 0; i < n; i++){
            int attr = typedArray.getIndex(i);
            // attribute order: left image, right image, title
            switch (attr){
                case 0:
                    leftImageId = typedArray.getResourceId(attr, 0);
                    break;
                case 1:
                    rightImageId = typedArray.getResourceId(attr, 0);
                    break;
                case 2:
                    titleName = typedArray.getString(attr);
                    break;
            }
        }

        typedArray.recycle();
        initView();
    }

    private void initView(){
        // Inflated with attachToRoot false and added with addView at the end of initView, after
        // its children are set up.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_status_bar, this, false);
        tvTitle = layout.findViewById(R.id.tv_title);
        ivExtra = layout.findViewById(R.id.iv_extra);
        llBack = layout.findViewById(R.id.ll_back);
        llTitle = layout.findViewById(R.id.ll_title);
        ivLeft = layout.findViewById(R.id.iv_left);
        ivRight = layout.findViewById(R.id.iv_right);

        // Each binding passes the tapped view to handleClick, which tells the three views apart by
        // id.
        ViewClickBinder.bind(llBack, v -> onBackClick(v));
        ViewClickBinder.bind(ivLeft, v -> onLeftImageClick(v));
        ViewClickBinder.bind(ivRight, v -> onRightImageClick(v));

        if (titleName != null && titleName != ""){
            tvTitle.setText(titleName);
        }

        // a custom left image replaces the back button
        if (leftImageId > 0){
            ivLeft.setImageResource(leftImageId);
            llBack.setVisibility(View.GONE);
        } else{
            llBack.setVisibility(View.VISIBLE);
        }

        if (rightImageId > 0){
            ivRight.setImageResource(rightImageId);
        }

        addView(layout);
    }

    private void onBackClick(View view) {
        handleClick(view);
    }

    private void onLeftImageClick(View view) {
        handleClick(view);
    }

    private void onRightImageClick(View view) {
        handleClick(view);
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
        tvTitle.setText(titleName);
    }

    public int getRightImageId() {
        return rightImageId;
    }

    public ImageView getLeftImage(){
        return ivLeft;
    }

    /**
     * Any view carrying one of these three ids is handled here, and other ids do nothing.
     */
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                // Finishing happens only when the context is itself an Activity; for any other
                // context the tap does nothing.
                if (this.getContext() instanceof Activity) {
                    ((Activity) this.getContext()).finish();
                }
                break;
            case R.id.iv_left:
                if (leftClickListener != null) {
                    // The listener receives this StatusBar, not the tapped image view.
                    leftClickListener.onClick(this);
                }
                break;
            case R.id.iv_right:
                if (rightClickListener != null) {
                    rightClickListener.onClick(this);
                }
                break;
        }
    }

    /**
     * Can be set any time after construction, because handleClick reads the field at tap time.
     * While the field is null, the tap has no effect.
     */
    public void setOnClickLeftListener(View.OnClickListener standardCallback) {
        this.leftClickListener = standardCallback;
    }

    public void setOnClickRightListener(View.OnClickListener standardCallback) {
        this.rightClickListener = standardCallback;
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden icon takes no space.
     */
    public void setExtraVisible(boolean visible){
        if(visible){
            ivExtra.setVisibility(VISIBLE);
        }else{
            ivExtra.setVisibility(GONE);
        }
    }

    /**
     * Attaches the caller's listener straight to the title row, so these taps do not pass through
     * handleClick.
     */
    public void setLlTitleListener(View.OnClickListener listener){
        ViewClickBinder.bind(llTitle, listener);
    }
}
