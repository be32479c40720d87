/*
 * Shows a confirmation dialog with an optional title and message, plus two buttons whose taps go
 * to listeners the caller supplies. Builder collects the texts, listeners and dismissOnClick, and
 * build copies them into a new fragment through its setters. The fragment keeps these values in
 * fields until onViewCreated finds the views and setupViews applies them. Because setupViews reads
 * the fields only once, values set after the view is created are not shown. onStart sizes the
 * window to three quarters of the screen width, and each button tap is throttled and passed to
 * onYesClicked or onNoClicked, which may dismiss before calling the listener.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.pelvevo.colorcapture.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import unnamed.BaseDialogFragment;

public class YesNoDialogFragment extends BaseDialogFragment
{
    public TextView titleView;
    public TextView contentView;

    public TextView yesView;
    public String yesText;
    public YesClickListener yesListener;

    public TextView noView;
    public String noText;
    public NoClickListener noListener;

    public String title;
    public String content;

    /**
     * Defaults to true; Builder.build always copies its own flag, which also defaults to true.
     */
    public boolean dismissOnClick = true;

    /**
     * The dialog is dismissed before the listener runs. With dismissOnClick false nothing here
     * closes it, so the listener gets the fragment and can dismiss it itself. With a null listener
     * a tap only dismisses, or does nothing.
     */
    private void onNoClicked(Object o) throws Exception
    {
        if (dismissOnClick)
            dismiss();
        if (noListener != null)
            noListener.onClick(noView, this);
    }

    private void onYesClicked(Object o) throws Exception
    {
        if (dismissOnClick)
            dismiss();
        if (yesListener != null)
            yesListener.onClick(yesView, this);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Width is 75% of the screen width, truncated to int: a screen 1080 px wide gives 810.
        // Height wraps the content.
        setDialogSize((int)((float)ScreenUtils.getScreenWidth() * 0.75f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.dialog_yes_no, container);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState, View contentView) {
        super.onViewCreated(inflater, container, savedInstanceState, contentView);
        titleView = (TextView)contentView.findViewById(R.id.tv_title);
        // this. is needed because the parameter has the same name as the field.
        this.contentView = (TextView)contentView.findViewById(R.id.tv_content);
        yesView = (TextView)contentView.findViewById(R.id.tv_yes);
        noView = (TextView)contentView.findViewById(R.id.tv_no);

        setupViews();
    }

    public final void setupViews()
    {
        // A null or empty title or content hides its view entirely, while an empty button text
        // keeps whatever text the layout gives that button.
        if (title != null && title.length() > 0)
            titleView.setText(title);
        else
            titleView.setVisibility(View.GONE);

        if (content != null && content.length() > 0)
            contentView.setText(content);
        else
            contentView.setVisibility(View.GONE);

        if (yesText != null && yesText.length() > 0)
            yesView.setText(yesText);

        if (noText != null && noText.length() > 0)
            noView.setText(noText);

        // Ignore repeated taps within two seconds
        RxView.clicks(yesView).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> onYesClicked(o));
        // observeOn moves dismissal and the listener call onto the main thread.
        RxView.clicks(noView).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> onNoClicked(o));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.YNDialog);
    }

    public void setDismissOnClick(boolean dismissOnClick)
    {
        this.dismissOnClick = dismissOnClick;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setNoListener(NoClickListener noListener)
    {
        this.noListener = noListener;
    }

    public void setNoText(String noText)
    {
        this.noText = noText;
    }

    public void setYesText(String yesText)
    {
        this.yesText = yesText;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setYesListener(YesClickListener yesListener)
    {
        this.yesListener = yesListener;
    }

    /**
     * Null fields are not passed on, so the fragment keeps its own null defaults; setter order
     * does not matter because nothing is read until build.
     */
    public static class Builder
    {
        public String title;
        public String content;

        public String yesText;
        public String noText;

        public YesClickListener yesListener;
        public NoClickListener noListener;

        public boolean dismissOnClick = true;

        public YesNoDialogFragment build()
        {
            YesNoDialogFragment fragment = new YesNoDialogFragment();
            if (title != null)
                fragment.setTitle(title);
            if (content != null)
                fragment.setContent(content);

            if (yesText != null)
                fragment.setYesText(yesText);
            if (noText != null)
                fragment.setNoText(noText);

            if (noListener != null)
                fragment.setNoListener(noListener);
            if (yesListener != null)
                fragment.setYesListener(yesListener);

            fragment.setDismissOnClick(dismissOnClick);
            return fragment;
        }

        public Builder setDismissOnClick(boolean dismissOnClick)
        {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setContent(String content)
        {
            this.content = content;
            return this;
        }

        public Builder setNoText(String noText)
        {
            this.noText = noText;
            return this;
        }

        /**
         * Sets the text and the listener together; passing a null listener leaves the button with
         * only its dismiss behaviour.
         */
        public Builder setNoTextAndListener(String noText, NoClickListener noListener)
        {
            this.noText = noText;
            this.noListener = noListener;
            return this;
        }

        public Builder setYesText(String yesText)
        {
            this.yesText = yesText;
            return this;
        }

        public Builder setYesTextAndListener(String yesText, YesClickListener yesListener)
        {
            this.yesText = yesText;
            this.yesListener = yesListener;
            return this;
        }

        public Builder setTitle(String title)
        {
            this.title = title;
            return this;
        }
    }

    /**
     * Two interfaces with the same signature keep yes and no handlers as separate types; each
     * receives the tapped view and the dialog.
     */
    public interface NoClickListener
    {
        public void onClick(View view, YesNoDialogFragment dialogFragment);
    }

    public interface YesClickListener
    {
        public void onClick(View view, YesNoDialogFragment dialogFragment);
    }
}
