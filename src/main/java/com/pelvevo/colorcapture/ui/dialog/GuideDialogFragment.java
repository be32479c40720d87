package com.pelvevo.colorcapture.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.pelvevo.colorcapture.R;

import unnamed.BaseDialogFragment;
import unnamed.DismissAction;

public class GuideDialogFragment extends BaseDialogFragment {

    public DismissAction dismissAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.dialog_guide, container);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        super.onViewCreated(inflater, container, savedInstanceState, rootView);
        // The guide is marked shown as soon as its view exists, so closing it without tapping
        // still counts.
        app.getInstance().getSettings().markShown();
    }

    @Override
    public void m0(Bundle savedInstanceState) {
        super.m0(savedInstanceState);
        N1(1, R.style.GuideDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if ( dismissAction != null){
            // Any exception from the dismiss action is printed and swallowed so it does not
            // propagate out of onDismiss.
            try {
                dismissAction.run();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // Opens the guide URL and then dismisses this dialog.
                getHost().openUrl(app.getInstance().getConfig().getGuideUrl(), F().getString(R.string.open_user_guide));
                E1();
                break;
            case R.id.close:
                E1();
                break;
        }
    }

}
