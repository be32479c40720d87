/*
 * A toast-style row that inflates its content layout into itself and offers setters for the
 * message text and the icon.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvevo.colorcapture.R;

public class TopTipsToastView extends LinearLayout {
    public TextView contentText;
    public ImageView icon;

    public TopTipsToastView(Context context) {
        this(context, null);
    }

    public TopTipsToastView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopTipsToastView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Attaching to this layout makes inflate return this view, so findViewById searches the
        // newly added children. Both fields are set before any setter can run.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_toast, this, true);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        icon = (ImageView) view.findViewById(R.id.iv);
    }

    public void setImage(int iconId) {
        icon.setImageResource(iconId);
    }

    public void setTvContent(String mTvContent) {
        contentText.setText(mTvContent);
    }
}
