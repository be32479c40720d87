/*
 * Shows a group-contact dialog whose close button dismisses it. Its group entry opens a nested
 * yes/no prompt, and the Yes path copies a fixed WeChat ID to the clipboard, opens WeChat through
 * the app's WeChat manager and then calls dismiss(). Butter Knife wires the clicks to onViewClick,
 * and the window width is reset on every resume.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.pelvevo.colorcapture.R;

import unnamed.BaseDialogFragment;
import com.blankj.utilcode.util.ScreenUtils;

import unnamed.ColorCardUtils;

public class OfficeGroupDialogFragment extends BaseDialogFragment {

    @Override
    public void onResume() {
        super.onResume();
        // Width is 75 percent of the screen width, truncated by the int cast, so a 1080 px screen
        // gives 810 px and a 1081 px screen also gives 810 (from 810.75). Height wraps the
        // content. Running this in onResume reapplies the size each time the dialog returns to the
        // foreground.
        getDialog().getWindow().setLayout((int) (0.75f * ScreenUtils.getScreenWidth()), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_office_group, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Alert_DefaultAlertDialog);
    }

    @OnClick({R.id.close, R.id.wechat_group})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                dismiss();
                break;
            case R.id.wechat_group:
                // The prompt is shown through the child fragment manager, so it belongs to this
                // dialog rather than to the activity.
                final YesNoDialogFragment dialog = new YesNoDialogFragment.Builder()
                        .setTitle(getString(R.string.office_group_wechat_clip_dialog_title))
                        .setContent(getString(R.string.office_group_wechat_clip_dialog_content))
                        .setNoTextAndListener(getString(R.string.office_group_wechat_clip_dialog_no_btn),
                                new YesNoDialogFragment.NoClickListener() {
                                    @Override
                                    public void onClick(View view, YesNoDialogFragment dialog) {
                                        // The No choice skips both the copy and the WeChat launch
                                        // and only calls dismiss().
                                        dismiss();
                                    }
                                })
                        .setYesTextAndListener(getString(R.string.office_group_wechat_clip_dialog_yes_btn),
                                new YesNoDialogFragment.YesClickListener() {
                                    @Override
                                    public void onClick(View view, YesNoDialogFragment dialog) {
                                        // Copy the ID to the clipboard, then hand over to WeChat
                                        copyWechatId();
                                        application.getAppComponent().getWechatManager().openWechat(requireActivity());
                                        dismiss();
                                    }
                                })
                        .build();
                dialog.show(getChildFragmentManager(), "");
                break;
        }
    }

    public final void copyWechatId() {
        // Copies the fixed ID under the clip label given here and passes the clip toast string
        // along with it.
        ColorCardUtils.copyToClipboard(requireContext(), "wechat_id_label", "example_wechat_id",
                getString(R.string.office_group_wechat_clip_toast));
    }
}
