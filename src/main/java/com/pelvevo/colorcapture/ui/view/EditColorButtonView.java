/*
 * A vertical LinearLayout that paints its whole area with the color of an EditColorButtonBean and
 * overlays an inflated card with a lock icon, a name label and a setting icon.
 * setEditColorButtonBean stores the bean and calls refresh. refresh uses ColorUtils.isLight to
 * choose white or gray/black foregrounds that contrast with the fill, then redraws.
 * getEditColorButtonBean lazily creates a black bean, so drawing and color queries work before any
 * bean is set. isLock and setLock read the field directly and need a bean to have been set first.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.EditColorButtonBean;

import unnamed.ColorUtils;
import androidx.core.content.ContextCompat;

/**
 * 编辑取色按钮
 */
public class EditColorButtonView extends LinearLayout {
    /**
     * One paint reused on every draw; only its color changes.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EditColorButtonBean editColorButtonBean;

    @BindView(R.id.lock)
    public ImageView ivLock;
    @BindView(R.id.name)
    public TextView name;
    @BindView(R.id.setting)
    public ImageView ivSetting;

    public EditColorButtonView(Context context) {
        this(context, null);
    }

    public EditColorButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditColorButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // A ViewGroup skips onDraw by default; clearing this flag lets onDraw paint the color
        // fill.
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_edit_color_card, this, false);
        // Binding against the inflated card resolves the annotated fields by id inside it, before
        // it becomes this layout's child.
        ButterKnife.bind(this, view);
        addView(view);
    }

    public boolean isLock() {
        return editColorButtonBean.isLock();
    }

    public final void refresh() {
        updateViewColors();
        invalidate();
    }

    public final void updateViewColors() {
        // setImageTintList needs API 21; below that the icons keep their own colors while the text
        // color still switches.
        if (Build.VERSION.SDK_INT >= 21) {
            if (!ColorUtils.isLight(getEditColorButtonBean().color)) {// white
                ivLock.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.image_tint_white)));
                ivSetting.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.image_tint_white)));
            } else {// black
                ivLock.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.image_tint_gray)));
                ivSetting.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.image_tint_gray)));
            }
        }
        // The label text comes from the bean's display name, so it changes with each new bean or
        // refresh.
        name.setText(getEditColorButtonBean().getShowName());
        if (!ColorUtils.isLight(getEditColorButtonBean().color)) {// white
            name.setTextColor(Color.WHITE);
        } else {// black
            name.setTextColor(Color.BLACK);
        }
    }

    public int getColor() {
        return getEditColorButtonBean().color;
    }

    public EditColorButtonBean getEditColorButtonBean() {
        // A black default bean makes onDraw and getColor usable before setEditColorButtonBean is
        // called.
        if (editColorButtonBean == null) {
            editColorButtonBean = new EditColorButtonBean(Color.BLACK);
        }
        return editColorButtonBean;
    }

    public ImageView getIvLock() {
        return ivLock;
    }

    public ImageView getIvSetting() {
        return ivSetting;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // super.onDraw runs first and the children are drawn after onDraw, so the card stays on
        // top of this fill.
        paint.setColor(getEditColorButtonBean().color);
        canvas.drawRect(0, 0, getMeasuredWidth(), getMeasuredHeight(), paint);
    }

    public void setEditColorButtonBean(EditColorButtonBean editColorButtonBean) {
        this.editColorButtonBean = editColorButtonBean;
        // Recolors the icons and text for the new bean and schedules the repaint of the fill.
        refresh();
    }

    public void setLock(boolean lock) {
        // Only the lock icon's drawable changes here; the tint set by updateViewColors stays on
        // the ImageView.
        editColorButtonBean.setLock(lock);
        if (lock) {
            ivLock.setImageResource(R.drawable.icon_locked_light);
        } else {
            ivLock.setImageResource(R.drawable.icon_unlock_light);
        }
    }
}
