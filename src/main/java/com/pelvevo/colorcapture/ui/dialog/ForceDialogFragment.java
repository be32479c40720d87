/*
 * Blocking notice dialog whose confirm button requires write access to external storage. With that
 * permission granted, confirm dismisses the dialog (unless autoDismiss is off) and notifies the
 * confirm listener; otherwise it requests the permission and stays open. Title, content and
 * showYes travel in the fragment arguments and are read in onCreate. Button texts, autoDismiss and
 * listeners are plain fields that setupViews reads once in onCreateView. Outside taps never close
 * the dialog, the back key ends the process, and the menu key is swallowed.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.EasyPermissions;


public class ForceDialogFragment extends BaseDialogFragment {
    private static String KEY_TITLE = "PARAMS_TITLE";
    private static String KEY_CONTENT = "PARAMS_CONTENT";
    private static String KEY_SHOW_YES = "ARG_SHOWYES";
    private String title2;
    private String content;
    private String confirmText;
    private String cancelText;
    /**
     * Default true. When true, both buttons dismiss the dialog before notifying their listener.
     */
    private boolean autoDismiss = true;
    private  TextView titleView;
    private TextView contentView;
    private TextView confirmButton;
    private TextView cancelButton;
    private View divider;
    private LinearLayout buttonLayout;
    private boolean showYes = true;

    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    /**
     * Needs the views looked up in onCreateView first. Texts set after this runs are not shown.
     */
    private void setupViews() {
        // set texts
        if (title2 != null && title2.length() > 0) {
            titleView.setText(title2);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (content != null && content.length() > 0) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        // Null or empty button texts leave the layout's default labels in place.
        if (confirmText != null && confirmText.length() > 0) {
            confirmButton.setText(confirmText);
        }
        if (cancelText != null && cancelText.length() > 0) {
            cancelButton.setText(cancelText);
        }
        if (!showYes){
            confirmButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            buttonLayout.setVisibility(View.GONE);
        }
        // Handle click events
        RxView.clicks(confirmButton).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object value) -> onConfirmClick(value));
        // Like the confirm stream above, throttleFirst lets the first click through and drops
        // others for 2 seconds. For example, taps at 0 s, 1 s and 2.5 s fire at 0 s and 2.5 s.
        // Handlers run on the main thread.
        RxView.clicks(cancelButton).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object value) -> onCancelClick(value));
        // Outside taps are ignored, so only the buttons or the back key end the dialog.
        this.getDialog().setCanceledOnTouchOutside(false);
        this.getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back calls System.exit(0), which ends the whole process rather than just the
                // dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    System.exit(0);
                    return true;
                } else if (keyCode == KeyEvent.KEYCODE_MENU) {
                    // Menu is consumed and does nothing. Other keys return false and get the
                    // default dialog handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sets the texts that BaseDialogFragment.onPermissionsDenied requires before asking, so a permanent denial can
     * offer app settings. Request code 1 passes its non-zero check.
     */
    private void onConfirmClick(Object value) throws Exception {
        setTextResources(R.string.permissions, R.string.rational_write_external);
        String perms[] = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The dismiss happens before the listener runs, so the listener sees the dialog already
        // closing.
        if(EasyPermissions.hasPermissions(this.getContext(), perms)){
            if (autoDismiss) this.dismiss();
            if (confirmListener != null) {
                confirmListener.doClick(confirmButton);
            }
        }else {
            // Leaves the dialog open. A later grant only reaches the base class's empty
            // onPermissionsGranted, so the user must tap confirm again to go on.
            EasyPermissions.requestPermissions(this,
                    getString(R.string.rational_write_external), 1,perms);
        }
    }

    /**
     * Needs no permission. It dismisses first when autoDismiss is on, then calls the cancel
     * listener if one is set.
     */
    private void onCancelClick(Object value) throws Exception {
        if (autoDismiss) this.dismiss();
        if (cancelListener != null) {
            cancelListener.onClick(cancelButton);
        }
    }

    public interface ConfirmListener {
        void doClick(View view);
    }

    public interface CancelListener {
        void onClick(View view);
    }

    /**
     * Stores the title, content and showYes in the arguments bundle, so they are restored with the
     * fragment state. A null or empty title or content later hides that text view.
     */
    public static ForceDialogFragment newInstance (
            String title, String content,boolean showYes) {

        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        args.putString(KEY_CONTENT, content);
        args.putBoolean(KEY_SHOW_YES,showYes);
        ForceDialogFragment fragment = new ForceDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Collects the title, content, confirm text and autoDismiss. build always passes showYes as
     * true, because the Builder never changes its default.
     */
    public static class Builder {
        private String title;
        private String content;
        private String confirmText;
        private String cancelText;
        private boolean autoDismiss = true;
        private boolean showYes = true;

        public ForceDialogFragment.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public ForceDialogFragment.Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public ForceDialogFragment.Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public ForceDialogFragment.Builder setAutoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public ForceDialogFragment build() {
            ForceDialogFragment dialogFragment = ForceDialogFragment.newInstance(title, content, showYes);
            // Null texts are not copied, so the fragment keeps its own null and the layout labels
            // stay.
            if (confirmText != null) {
                dialogFragment.setConfirmText(confirmText);
            }
            if (cancelText != null) {
                dialogFragment.setCancelText(cancelText);
            }
            dialogFragment.setAutoDismiss(autoDismiss);
            return dialogFragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialog_AppCompat_Light);
        // Arguments are null when the fragment was made with the plain constructor, and the fields
        // then keep their defaults.
        if (getArguments()!=null){
            title2 = getArguments().getString(KEY_TITLE);
            content = getArguments().getString(KEY_CONTENT);
            showYes =  getArguments().getBoolean(KEY_SHOW_YES);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_force, container);
        titleView = view.findViewById(R.id.tv_dialog_yn_title);
        contentView = view.findViewById(R.id.tv_dialog_yn_content);
        confirmButton = view.findViewById(R.id.btn_dialog_yn_confirm);
        cancelButton = view.findViewById(R.id.btn_dialog_yn_cancel);
        divider = view.findViewById(R.id.view_item_small_divider);
        buttonLayout = view.findViewById(R.id.layout_dialog_yn_buttons);
        // setupViews runs only after all six views are found, because it reads each of them.
        setupViews();
        return view;
    }

    /**
     * Takes effect only when called before onCreateView, since setupViews reads the value once.
     * Unlike the argument values, it is lost when the fragment is recreated.
     */
    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * The listener is called with the confirm button once confirm passes the permission check.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
