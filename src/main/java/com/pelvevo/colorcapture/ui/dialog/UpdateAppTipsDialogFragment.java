/*
 * Decides once per upgrade whether to show a tips dialog at the bottom of the screen, then shows
 * it. showIfNeeded compares the stored last version code with 119. It shows the fragment for older
 * positive codes and records 119, so later calls do nothing. Once the dialog is shown, onCreate
 * picks a no-title style, and onViewCreated sets up the dialog window and calls updateTexts, which
 * labels both buttons by the isChineseLanguage setting. onViewClicked reads that same setting
 * again, so each button's action matches the label it was given.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;

import unnamed.BaseDialogFragment;
import unnamed.WechatClipDialogFactory;

public class UpdateAppTipsDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.left_btn)
    public TextView leftBtn;
    @BindView(R.id.right_btn)
    public TextView rightBtn;

    // Shown only to users who had a version older than 119 installed; the stored version is updated either way
    public static void showIfNeeded(MyApplication app, FragmentManager manager) {
        int oldVersion = app.getAppComponent().getSettings().getLastVersionCode();
        // A stored code of 0 or below skips the dialog, so 118 shows it while 0 or 119 do not.
        if (oldVersion > 0 && oldVersion < 119) {
            new UpdateAppTipsDialogFragment().show(manager, "");
        }
        // Runs whether or not the dialog was shown, so a second call reads 119 and returns without
        // showing anything.
        app.getAppComponent().getSettings().setLastVersionCode(119);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_ attributes on the XML root are not resolved
        // against any parent.
        return inflater.inflate(R.layout.dialog_update_app_tips, null);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState, View contentView) {
        super.onViewCreated(inflater, container, savedInstanceState, contentView);
        Dialog dialog = getDialog();
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.Dialog_AnimationInOut);
        updateTexts();
    }

    public final void updateTexts() {
        // The title string is formatted with the version label "2.3.12" as its argument.
        title.setText(getString(R.string.dialog_update_app_tips_title, "2.3.12"));
        if (!app.getSettings().isChineseLanguage()) {
            rightBtn.setText(R.string.dialog_update_app_tips_right_btn_en);
            leftBtn.setText(R.string.dialog_update_app_tips_left_btn_en);
        } else {
            rightBtn.setText(R.string.dialog_update_app_tips_right_btn_zh);
            leftBtn.setText(R.string.dialog_update_app_tips_left_btn_zh);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NO_TITLE, R.style.UpdateAppTipsDialog);
    }

    @OnClick({R.id.close, R.id.left_btn, R.id.right_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.left_btn:
                // Opens one of two pages, chosen by the same language setting that picked the
                // button label, then dismisses either way.
                if (app.getSettings().isChineseLanguage()) {
                    getUiHelper().openWebPage("https://weibo.com/u/0000000000", getResources().getString(R.string.weibo));
                } else {
                    getUiHelper().openWebPage("https://instagram.com/example_account", getResources().getString(R.string.instagram));
                }
                dismiss();
                break;
            case R.id.right_btn:
                if (app.getSettings().isChineseLanguage()) {
                    // Only the Chinese branch opens a second dialog, shown on this fragment's
                    // manager before this one is dismissed; otherwise the right button just closes
                    // the dialog.
                    WechatClipDialogFactory.buildWechatClipDialog(app).show(getFragmentManager(), "WechatOfficeDialog");
                }
                dismiss();
                break;
        }
    }
}
