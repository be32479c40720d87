/*
 * A yes/no dialog body that inflates a layout with a title, a content text and yes and no labels,
 * then adds it as its child. Taps on the two labels are observed with RxView and throttled so that
 * only the first tap in each two-second window reaches a listener. The listener fields are read at
 * click time, so setYesClick and setNoClick may be called before or after the view is shown.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelvevo.colorcapture.R;

import java.util.concurrent.TimeUnit;

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class YNDialogView extends RelativeLayout {

    public View.OnClickListener yesClickListener;
    public View.OnClickListener noClickListener;

    public TextView titleText;
    public TextView contentText;
    public TextView yesText;
    public TextView noText;


    public YNDialogView(Context context) {
        this(context, null);
    }

    public YNDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YNDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_yes_no, this, false);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        contentText = (TextView) view.findViewById(R.id.tv_content);
        yesText = (TextView) view.findViewById(R.id.tv_yes);
        noText = (TextView) view.findViewById(R.id.tv_no);

        // Ignore repeated taps within two seconds
        RxView.clicks(yesText)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (o) -> {
                            // throttleFirst emits on a background scheduler by default, so
                            // observeOn moves delivery back to the main thread before the listener
                            // runs.
                            onYesClicked(o);
                        });

        RxView.clicks(noText)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (o) -> {
                            onNoClicked(o);
                        });

        addView(view);
    }

    /**
     * The listener receives the current yesText field, not this dialog view, and nothing happens
     * when no listener is set.
     */
    private void onYesClicked(Object o) throws Exception {
        if (yesClickListener != null) {
            yesClickListener.onClick(yesText);
        }
    }

    /**
     * The listener receives the current noText field, and nothing happens when no listener is set.
     */
    private void onNoClicked(Object o) throws Exception {
        if (noClickListener != null) {
            noClickListener.onClick(noText);
        }
    }


    public TextView getYnContent() {
        return contentText;
    }

    public TextView getYnNo() {
        return noText;
    }

    public TextView getYnTitle() {
        return titleText;
    }

    public TextView getYnYes() {
        return yesText;
    }

    public void setContent(String contentText) {
        this.contentText.setText(contentText);
    }

    public void setNoClick(View.OnClickListener noClick) {
        this.noClickListener = noClick;
    }


    public void setTitle(String titleText) {
        this.titleText.setText(titleText);
    }

    public void setYesClick(View.OnClickListener yesClick) {
        this.yesClickListener = yesClick;
    }

    /**
     * Replacing these fields changes what the getters, setContent and setTitle act on. The click
     * subscriptions stay on the labels inflated in initViews.
     */
    public void setYnContent(TextView contentText) {
        this.contentText = contentText;
    }

    public void setYnNo(TextView noText) {
        this.noText = noText;
    }

    public void setYnTitle(TextView titleText) {
        this.titleText = titleText;
    }

    public void setYnYes(TextView yesText) {
        this.yesText = yesText;
    }
}
