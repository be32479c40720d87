/*
 * Dialog that presents the user guide. Creating its view records in the app settings that the
 * guide was shown. The main button opens the user guide web page from the app config and then
 * dismisses, while close just dismisses. Every dismissal runs the optional dismissAction, and an
 * exception from it is printed instead of propagated.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.pelvevo.colorcapture.R;

import io.reactivex.functions.Action;

import unnamed.BaseDialogFragment;

public class GuideDialogFragment extends BaseDialogFragment {

    /**
     * Optional callback run on every dismissal. Its run method can throw checked exceptions, hence
     * the catch in onDismiss.
     */
    public Action dismissAction;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.dialog_guide, container);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        super.onViewCreated(inflater, container, savedInstanceState, rootView);
        // The guide is marked shown as soon as the view exists, even if the user closes it at
        // once.
        app.getInstance().getSettings().markGuideShown();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.GuideDialog);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if ( dismissAction != null){
            try {
                dismissAction.run();
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @OnClick({R.id.btn, R.id.close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The page is requested before dismissing, so dismissAction runs after the open
                // call.
                getUiHelper().openWebPage(app.getAppComponent().getConfig().getUserGuideUrl(), getResources().getString(R.string.open_user_guide));
                dismiss();
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

}
