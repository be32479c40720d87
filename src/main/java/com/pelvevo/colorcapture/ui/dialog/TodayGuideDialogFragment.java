/*
 * Guide dialog with a single button. Tapping it records a flag in shared preferences and closes
 * the dialog; outside taps do not close it.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseDialogFragment;

import com.blankj.utilcode.util.SPUtils;

public class TodayGuideDialogFragment extends BaseDialogFragment {
    private TextView gotItButton;
    private void setupViews() {
        // setupViews reads gotItButton, so it runs only after the lookup in onCreateView.
        getDialog().setCanceledOnTouchOutside(false);
        gotItButton.setOnClickListener(view -> onGotItClick(view));
    }

    private void onGotItClick(View view) {
        // Writes the int 1 under SP_TODAY_FIRST in the SP_APP_INFO preferences file through
        // SPUtils, then dismisses.
        SPUtils.getInstance("SP_APP_INFO").put("SP_TODAY_FIRST", 1);
        this.dismiss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialog_AppCompat_Light);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_today_guide, container);
        // The button uses the same id as the confirm button of the yes/no dialogs.
        gotItButton = view.findViewById(R.id.btn_dialog_yn_confirm);
        setupViews();
        return view;
    }
}
