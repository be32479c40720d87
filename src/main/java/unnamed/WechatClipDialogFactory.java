/*
 * Builds a two-button dialog whose text comes from string resources. The no button only dismisses
 * the dialog. The yes button copies a fixed account name to the clipboard, which shows a
 * confirming toast text, and records in the app settings that the copy happened before dismissing.
 */
package unnamed;

import android.view.View;

import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.dialog.YesNoDialogFragment;

public class WechatClipDialogFactory {
    public static YesNoDialogFragment buildWechatClipDialog(final MyApplication app) {
        return new YesNoDialogFragment.Builder()
            .setTitle(app.getString(R.string.wechat_office_clip_dialog_title))
            .setContent(app.getString(R.string.wechat_office_clip_dialog_content))
            .setNoTextAndListener(app.getString(R.string.office_group_wechat_clip_dialog_no_btn)
                , new YesNoDialogFragment.NoClickListener() {
                    @Override
                    public void onClick(View v, YesNoDialogFragment dialog) {
                        dialog.dismiss();
                    }
                })
            .setYesTextAndListener(app.getString(R.string.office_group_wechat_clip_dialog_yes_btn)
                , new YesNoDialogFragment.YesClickListener() {
                    @Override
                    public void onClick(View v, YesNoDialogFragment dialog) {
                        //复制内容到剪切板
                        ColorCardUtils.copyToClipboard(app, "wechat_id_label",
                            "示例公众号", app.getString(R.string.wechat_office_clip_toast));
                        // Recorded right after the copy and before the dismiss, so the settings
                        // flag is set whenever the yes path ran; the app instance is captured to
                        // reach its settings component.
                        app.getAppComponent().getSettings().markWechatOfficialClipped();
                        dialog.dismiss();
                    }
                })
            .build();

    }
}
