/*
 * Titleless progress dialog configured only through its arguments. newInstance stores the
 * outside-tap flag and the message, and onCreateView applies them to the dialog and the tv_msg
 * text.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvevo.colorcapture.R;

public class ProgressDialogFragment extends BaseDialogFragment {

    /** A dialog whose outside taps close it when cancelOnTouchOutside is set, showing msg if not empty. */
    public static ProgressDialogFragment newInstance(boolean cancelOnTouchOutside, String msg) {
        Bundle args = new Bundle();
        // These keys must match the ones read back in onCreateView.
        args.putBoolean("cancelOnTouchOutside", cancelOnTouchOutside);
        args.putString("msg", msg);
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialog_AppCompat_Light);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_progress, container);
        // Missing arguments mean outside taps do not close the dialog.
        getDialog().setCanceledOnTouchOutside(getArguments() != null && getArguments().getBoolean("cancelOnTouchOutside"));
        String msg = getArguments() == null ? null : getArguments().getString("msg");
        // A null or empty message leaves the layout's own tv_msg text unchanged.
        if (!TextUtils.isEmpty(msg)) ((TextView) view.findViewById(R.id.tv_msg)).setText(msg);
        return view;
    }

    /** True while the dialog is on screen. */
    public boolean isShowing() {
        // getDialog() is null until the dialog is created, so this returns false before then.
        return getDialog() != null && getDialog().isShowing();
    }
}
