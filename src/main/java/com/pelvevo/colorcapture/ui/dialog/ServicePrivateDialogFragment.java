/*
 * Shows the terms-of-service and privacy consent dialog. It fills a TextView with HTML text that
 * holds both URLs from the app config, and it opens a tapped link as a web page through
 * AppNavigator. No exits the whole app, and Yes is handed to a listener set by the caller. If that
 * listener is not set before the user taps Yes, the tap has no effect.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.pelvevo.colorcapture.R;

import unnamed.AppNavigator;
import unnamed.BaseDialogFragment;
import unnamed.TextLinkUtils;

public class ServicePrivateDialogFragment extends BaseDialogFragment {

    @BindView(R.id.content)
    public TextView content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The two-argument inflate attaches the view to container when container is not null.
        return inflater.inflate(R.layout.dialog_service_private, container);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        super.onViewCreated(inflater, container, savedInstanceState, contentView);
        configureWindow(true, 0);
        showPrivacyContent();
    }

    public final void showPrivacyContent() {
        // The terms URL and the privacy URL fill the string's first and second format arguments,
        // in that order.
        String content = getString(R.string.service_private_dialog_content,
                application.getAppComponent().getConfig().getTermsOfServiceUrl(),
                application.getAppComponent().getConfig().getPrivacyPolicyUrl());
        this.content.setText(Html.fromHtml(content));

        // Each link click passes the tapped URL and its link name to AppNavigator on the host
        // activity.
        TextLinkUtils.setOnLinkClickListener(requireContext(), this.content, new TextLinkUtils.OnLinkClickListener() {
            @Override
            public void onLinkClick(View view, String linkName, String url) {
                new AppNavigator(hostActivity).openWebPage(url, linkName);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ServicePrivateDialog);
    }

    @OnClick({R.id.no_btn, R.id.yes_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.no_btn:
                AppUtils.exitApp();
                break;
            case R.id.yes_btn:
                // Yes does not dismiss the dialog, and that is left to the listener.
                if (yesClickListener != null) {
                    yesClickListener.onClick(view);
                }
                break;
        }
    }

    public View.OnClickListener yesClickListener;

    public void setYesOnClickListener(View.OnClickListener yesClickListener) {
        this.yesClickListener = yesClickListener;
    }
}
