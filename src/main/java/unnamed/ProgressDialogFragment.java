package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseDialogFragment;

/**
 * Progress dialog that ignores outside touches. Back still cancels it because setCancelable is
 * never turned off.
 */
public class ProgressDialogFragment extends BaseDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialog_AppCompat_Light);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, container);
        getDialog().setCanceledOnTouchOutside(false);
        return view;
    }
}
