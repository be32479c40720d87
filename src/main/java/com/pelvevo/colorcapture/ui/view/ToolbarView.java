/*
 * A title bar widget that inflates its layout, binds its child views through ButterKnife and reads
 * its starting title, back label, left and right images and back-button flag from XML attributes.
 * State lives in public fields (image ids, texts, visibility flags). The setters change those
 * fields and then call updateLeftViews, updateRightViews or updateTitleArrow, which apply the
 * whole state to the child views. The right side shows an image or a text, not both, and a left
 * image forces the back button hidden. Taps on the three buttons arrive through onViewClicked and
 * go to the registered listeners or finish the hosting Activity.
 */
package com.pelvevo.colorcapture.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvevo.colorcapture.R;

import com.blankj.utilcode.util.StringUtils;

import unnamed.ViewClickBinder;

public class ToolbarView extends RelativeLayout {

    @BindView(R.id.back_btn)
    public RelativeLayout backBtn;
    @BindView(R.id.back_text)
    public TextView backText;
    @BindView(R.id.left_btn)
    public RelativeLayout leftBtn;
    @BindView(R.id.iv_left)
    public ImageView leftImage;
    @BindView(R.id.right_btn)
    public RelativeLayout rightBtn;
    @BindView(R.id.iv_right)
    public ImageView rightImage;

    @BindView(R.id.right_text)
    public TextView rightText;

    @BindView(R.id.left_dot)
    public ImageView leftDot;

    @BindView(R.id.ll_title)
    public LinearLayout llTitle;

    @BindView(R.id.title_name)
    public TextView tvTitle;

    @BindView(R.id.title_bottom_arrow)
    public ImageView titleBottomArrow;


    /**
     * Starts empty so the constructor always takes the title from XML, and becomes null when that
     * attribute is absent.
     */
    public String titleName = "";
    public int leftImageId = 0;
    public int rightImageId = 0;
    public boolean leftBtnVisible = false;
    public boolean rightBtnVisible = false;
    public boolean leftDotVisible = false;
    public boolean titleArrowVisible = false;
    /**
     * When true, the back button is GONE. setLeftImage sets it to true; otherwise it comes from
     * XML.
     */
    public boolean backBtnHidden;
    /**
     * Shown only while rightImageId is 0, and passed to setText even when null.
     */
    public String rightTextValue;
    /**
     * Both listeners receive this toolbar, not the tapped button, as their view argument.
     */
    public View.OnClickListener onClickLeftListener;
    public View.OnClickListener onClickRightListener;

    public ToolbarView(Context context) {
        this(context, null);
    }


    public ToolbarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated without attaching so ButterKnife can bind against the new tree, then added as
        // this layout's child.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_status_bar, this, false);
        // Binding must come before any update call, because those methods return early while the
        // child views are still null.
        ButterKnife.bind(this, view);
        addView(view);

        // Attributes are read by index into R.styleable.ToolbarView: 4 is the title, 2 and 3 are
        // the left and right image ids, 1 is the back-button flag and 0 is the back label.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ToolbarView, defStyleAttr, 0);
        // Field initializers have already run, so titleName is "" here and this check always
        // passes.
        if (TextUtils.isEmpty(titleName)) {
            titleName = ta.getString(4);
        }
        if (leftImageId == 0) {
            // setLeftImage ignores 0, so a missing attribute changes nothing. A real id also sets
            // leftBtnVisible, which the back-flag check below depends on.
            setLeftImage(ta.getResourceId(2, 0));
        }
        if (rightImageId == 0) {
            setRightImage(ta.getResourceId(3, 0));

        }
        // A custom left image already hides the back button
        if (leftBtnVisible != true)
            backBtnHidden = ta.getBoolean(1, false);
        if (titleName != null && titleName != "") {
            tvTitle.setText(titleName);
        }
        // Read before recycle, because the TypedArray must not be used after it is recycled.
        String backTextValue = ta.getString(0);
        ta.recycle();
        if (!StringUtils.isEmpty(backTextValue)) {
            backText.setText(backTextValue);
        }
        // Applies the full state once. Without a left or right image, the hidden buttons and the
        // XML back flag are only applied here.
        updateTitleArrow();
        updateLeftViews();
        updateRightViews();
    }

    public void updateTitleArrow() {
        if (titleBottomArrow != null) {
            if (titleArrowVisible) {
                titleBottomArrow.setVisibility(VISIBLE);

            } else {
                titleBottomArrow.setVisibility(GONE);
            }
        }
    }

    public void updateLeftViews() {
        // Returns without changes if any of the four views is null, as happens after the binding's
        // unbind has cleared them.
        if (leftBtn == null || leftImage == null || leftDot == null || backBtn == null) {
            return;
        }

        // The image and dot are only updated while the left button is shown. Hiding the button
        // leaves their last visibility as it was.
        if (leftBtnVisible) {
            leftBtn.setVisibility(VISIBLE);
            if (leftImageId > 0) {
                leftImage.setVisibility(VISIBLE);
                leftImage.setImageResource(leftImageId);
            } else {
                leftImage.setVisibility(GONE);
            }

            if (leftDotVisible) {
                leftDot.setVisibility(VISIBLE);
            } else {
                leftDot.setVisibility(GONE);
            }

        } else {
            leftBtn.setVisibility(GONE);
        }

        if (backBtnHidden) {
            backBtn.setVisibility(GONE);
        } else {
            backBtn.setVisibility(VISIBLE);
        }
    }

    public void setLeftDotVisible(boolean leftDotVisible) {
        this.leftDotVisible = leftDotVisible;
        updateLeftViews();
    }

    public void updateRightViews() {
        if (rightBtn == null || rightText == null || rightImage == null) {
            return;
        }
        if (rightBtnVisible) {
            rightBtn.setVisibility(VISIBLE);
        } else {
            rightBtn.setVisibility(GONE);
        }

        // An image id above 0 takes precedence, and the text view is hidden even if rightTextValue
        // is set. Otherwise the text view shows rightTextValue and the image is hidden.
        if (rightImageId > 0) {
            rightImage.setVisibility(VISIBLE);
            rightImage.setImageResource(rightImageId);
            rightText.setVisibility(GONE);
        } else {
            rightText.setVisibility(VISIBLE);
            rightText.setText(rightTextValue);
            rightImage.setVisibility(GONE);
        }
    }

    public void setTitleArrowVisible(boolean titleArrowVisible) {
        this.titleArrowVisible = titleArrowVisible;
        updateTitleArrow();
    }

    public TextView getBackText() {
        return backText;
    }

    public RelativeLayout getLeftBtn() {
        return leftBtn;
    }

    public ImageView getLeftDot() {
        return leftDot;
    }

    public ImageView getLeftImage() {
        return leftImage;
    }

    public RelativeLayout getRightBtn() {
        return rightBtn;
    }

    public ImageView getRightImage() {
        return rightImage;
    }

    public int getRightImageId() {
        return rightImageId;
    }

    public TextView getRightText() {
        return rightText;
    }

    public String getTitleName() {
        return titleName;
    }

    /**
     * Left and right taps go to their listeners and are ignored when none is set. A back tap
     * finishes the hosting Activity and does nothing when the context is not an Activity, for
     * example a ContextWrapper.
     */
    @OnClick({R.id.left_btn, R.id.right_btn, R.id.back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_btn:
                if (onClickLeftListener != null) {
                    onClickLeftListener.onClick(this);
                }
                return;
            case R.id.right_btn:
                if (onClickRightListener != null) {
                    onClickRightListener.onClick(this);
                }
                return;
            case R.id.back_btn:
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                    return;
                }
                break;


        }
    }

    /**
     * 0 is ignored. A real id shows the left button and hides the back button.
     */
    public void setLeftImage(int resourceId) {
        if (resourceId == 0)
            return;
        leftImageId = resourceId;
        backBtnHidden = true;
        leftBtnVisible = true;
        updateLeftViews();
    }

    public void setLlTitleListener(View.OnClickListener clickListener) {
        ViewClickBinder.bind(llTitle, clickListener);
    }

    public void setOnClickLeftListener(View.OnClickListener onClickLeftListener) {
        this.onClickLeftListener = onClickLeftListener;
    }

    public void setOnClickRightListener(View.OnClickListener onClickRightListener) {
        this.onClickRightListener = onClickRightListener;
    }

    /**
     * Ignores 0. Clearing the text keeps the two modes exclusive: setRightImage(id) followed by
     * setRightText("Done") ends with rightImageId 0 and the text shown, while the reverse order
     * ends with the image shown and an empty text.
     */
    public void setRightImage(int resourceId) {
        if (resourceId == 0)
            return;
        rightImageId = resourceId;
        rightTextValue = "";
        rightBtnVisible = true;
        updateRightViews();
    }

    /**
     * Empty or null text is ignored and leaves an existing image in place.
     */
    public void setRightText(String text) {
        if (!TextUtils.isEmpty(text)) {
            rightImageId = 0;
            rightTextValue = text;
            rightBtnVisible = true;
            updateRightViews();
        }
    }

    /**
     * Stores the name even while tvTitle is null.
     */
    public void setTitleName(String name) {
        titleName = name;
        if (tvTitle != null) {
            tvTitle.setText(name);
        }
    }
}
