/*
 * Yes/no dialog whose title, content and button texts, set before showing, fill its layout. Each
 * button is throttled against repeat taps, dismisses the dialog when autoDismiss is on, and then
 * calls its listener. The Builder copies its non-null texts onto a new fragment, while autoDismiss
 * and the two listeners are set on the fragment itself. Every value is a plain field rather than a
 * fragment argument, so a recreated instance comes back with nulls and defaults.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseDialogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;


public class YNDialogFragment extends BaseDialogFragment {
    private TextView titleView;
    private TextView contentView;
    private TextView confirmButton;
    private TextView cancelButton;

    private String title;
    private String content;
    private String confirmText;
    private String cancelText;
    /**
     * Default true. setAutoDismiss is the only way to change it, since the Builder does not carry
     * it.
     */
    private boolean autoDismiss = true;

    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    /**
     * Reads the fields once, so setters called after onCreateView have no visible effect.
     */
    private void setupViews() {
        // set texts
        if (title != null && title.length() > 0) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        if (content != null && content.length() > 0) {
            contentView.setText(content);
        } else {
            contentView.setVisibility(View.GONE);
        }
        if (confirmText != null && confirmText.length() > 0) {
            confirmButton.setText(confirmText);
        }
        if (cancelText != null && cancelText.length() > 0) {
            cancelButton.setText(cancelText);
        }
        // Handle click events
        RxView.clicks(confirmButton).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object value) -> onConfirmClick(value));
        // Both streams keep the first click and drop the rest for 2 seconds, which stops a double
        // tap from firing a listener twice.
        RxView.clicks(cancelButton).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe((Object value) -> onCancelClick(value));
    }

    private void onConfirmClick(Object value) throws Exception {
        // The dismiss comes before the listener call, so the listener runs with the dialog already
        // closing.
        if (autoDismiss) this.dismiss();
        if (confirmListener != null) {
            confirmListener.doClick(confirmButton);
        }
    }

    private void onCancelClick(Object value) throws Exception {
        if (autoDismiss) this.dismiss();
        if (cancelListener != null) {
            cancelListener.doClick(cancelButton);
        }
    }
    /**
     * Both listeners receive the tapped button as sender.
     */
    public interface ConfirmListener {
        void doClick(View sender);
    }
    public interface CancelListener {
        void doClick(View sender);
    }

    public static class Builder {
        private String title;
        private String content;
        private String confirmText;
        private String cancelText;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        /**
         * Only non-null texts are copied. A fresh fragment already holds null, so skipping them
         * changes nothing.
         */
        public YNDialogFragment build() {
            YNDialogFragment dialogFragment = new YNDialogFragment();
            if (title != null) {
                dialogFragment.setTitle(title);
            }
            if (content != null) {
                dialogFragment.setContent(content);
            }
            if (confirmText != null) {
                dialogFragment.setConfirmText(confirmText);
            }
            if (cancelText != null) {
                dialogFragment.setCancelText(cancelText);
            }
            return dialogFragment;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialog_Theme_AppCompat_Light);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getLayoutInflater().inflate(R.layout.dialog_yn, container);
        titleView = view.findViewById(R.id.tv_dialog_yn_title);
        contentView = view.findViewById(R.id.tv_dialog_yn_content);
        confirmButton = view.findViewById(R.id.btn_dialog_yn_confirm);
        cancelButton = view.findViewById(R.id.btn_dialog_yn_cancel);
        // Outside taps close this dialog, and that path calls neither listener.
        getDialog().setCanceledOnTouchOutside(true);
        setupViews();
        return view;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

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
     * Must be set before the user taps confirm. With no listener set, confirm only dismisses the
     * dialog, and only when autoDismiss is on.
     */
    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }
    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
