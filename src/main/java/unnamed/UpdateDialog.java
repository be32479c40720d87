/*
 * Shows a dialog fragment with a title, content and yes/no buttons. Title, content and button
 * visibility travel in the arguments bundle from newInstance and are read in onCreate. Button
 * texts and the dismiss flag are plain fields set through setters or the Builder, and they must be
 * set before the view is created because setupViews reads every field once. onViewCreated binds
 * the views and calls setupViews, which wires throttled clicks: yes requests storage permissions
 * and acts only on a grant, and no dismisses and notifies. The click subscriptions live until
 * onDestroyView.
 */
package unnamed;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.pelvevo.colorcapture.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class UpdateDialog extends BaseDialogFragment {

    /**
     * Argument keys, written by newInstance and read back by onCreate.
     */
    public static String TITLE_KEY = "PARAMS_TITLE";
    public static String CONTENT_KEY = "PARAMS_CONTENT";
    public static String SHOW_YES_ARG = "ARG_SHOWYES";
    public static String SHOW_NO_ARG = "ARG_SHOWNO";
    public String title;
    public String content;
    public View divider;
    public View dividerBtn;
    public OnYesClickListener yesListener;
    public OnNoClickListener noListener;
    public String noText;
    public String yesText;
    /**
     * Also checked after the yes permission is granted, so false keeps the dialog open for both
     * buttons.
     */
    public boolean dismissOnNoClick = true;
    public boolean showYesButton = true;
    public boolean showNoButton = true;
    public CompositeDisposable disposables = new CompositeDisposable();
    public LinearLayout buttonLayout;
    public TextView yesView;
    public TextView noView;
    public TextView contentView;
    public TextView titleView;

    /**
     * Only these four values go into the arguments; texts and the dismiss flag are set separately
     * on the returned fragment.
     */
    public static UpdateDialog newInstance(String text, String subtext, boolean showYesButton, boolean showNoButton) {
        Bundle args = new Bundle();
        args.putString(TITLE_KEY, text);
        args.putString(CONTENT_KEY, subtext);
        args.putBoolean(SHOW_YES_ARG, showYesButton);
        args.putBoolean(SHOW_NO_ARG, showNoButton);
        UpdateDialog fragment = new UpdateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update, container);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        super.onViewCreated(inflater, container, savedInstanceState, view);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        yesView = view.findViewById(R.id.tv_yes);
        noView = view.findViewById(R.id.tv_no);
        dividerBtn = view.findViewById(R.id.view_divide_btn);
        divider = view.findViewById(R.id.view_divide);
        buttonLayout = view.findViewById(R.id.ll_btn);
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(1, R.style.Alert_DefaultAlertDialog);
        // Without arguments the fields keep their defaults: both buttons are shown, and title and
        // content stay null, which setupViews hides.
        if (getArguments() != null) {
            title = getArguments().getString(TITLE_KEY);
            content = getArguments().getString(CONTENT_KEY);
            showYesButton = getArguments().getBoolean(SHOW_YES_ARG);
            showNoButton = getArguments().getBoolean(SHOW_NO_ARG);
        }
    }

    public final void setupViews() {
        // A null or empty title or content hides its view instead of showing blank text.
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
        // The texts replace the layout's button labels only when non-empty.
        if (yesText != null && yesText.length() > 0) {
            yesView.setText(yesText);
        }
        if (noText != null && noText.length() > 0) {
            noView.setText(noText);
        }
        // Hiding either button also hides the divider between them, so the divider shows only when
        // both buttons do.
        if (!showYesButton) {
            yesView.setVisibility(View.GONE);
            dividerBtn.setVisibility(View.GONE);
        }
        if (!showNoButton) {
            noView.setVisibility(View.GONE);
            dividerBtn.setVisibility(View.GONE);
        }
        // throttleFirst keeps the first tap in each 2-second window and drops the rest. This stops
        // repeat taps from firing twice. The subscriptions are held in disposables and released in
        // onDestroyView.
        disposables.add(RxView.clicks(yesView).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> onYesClicked(o)));
        disposables.add(RxView.clicks(noView).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(o -> onNoClicked(o)));
        // Outside touches cancel the dialog, while the key listener below stops the back key from
        // merely closing it.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back exits the whole app through AppUtils.exitApp and is consumed; menu is
                // consumed with no action; any other key is left to default handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    AppUtils.exitApp();
                    return true;
                }
                return keyCode == KeyEvent.KEYCODE_MENU;
            }
        });
    }

    // Requests storage permissions; once granted, dismisses if configured and notifies the yes listener.
    private void onYesClicked(Object o) throws Exception {
        PermissionBuilder.with(this).setTitle(R.string.app_setting_dialog_title)
                .setRationale(R.string.update_permission_describe)
                .setMessage(R.string.update_permission_describe)
                .setPermissions(4,
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"})
                .request(new PermissionHandler.PermissionCallback() {
            @Override
            public void onGranted() {
                // The dialog is dismissed before the yes listener runs, and both happen only after
                // the permission callback reports a grant.
                if (dismissOnNoClick) {
                    UpdateDialog.this.dismiss();
                }
                if (yesListener != null) {
                    yesListener.onClick(yesView);
                }
            }

            @Override
            public void onDenied() {
            }
        });
    }

    private void onNoClicked(Object o) throws Exception {
        // The no path needs no permission: it dismisses first if allowed, then notifies any
        // listener.
        if (dismissOnNoClick) {
            dismiss();
        }
        if (noListener != null) {
            noListener.onClick(noView);
        }
    }

    public void setDismissOnNoClick(boolean dismissOnNoClick) {
        this.dismissOnNoClick = dismissOnNoClick;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear disposes the click subscriptions but keeps the container usable, so a recreated
        // view can add new ones in setupViews.
        disposables.clear();
    }

    /**
     * Takes effect only if called before setupViews runs.
     */
    public void setNoText(String text) {
        this.noText = text;
    }

    public void setYesText(String text) {
        this.yesText = text;
    }

    public void setYesListener(OnYesClickListener listener) {
        this.yesListener = listener;
    }

    public interface OnYesClickListener {
        void onClick(View view);
    }

    public interface OnNoClickListener {
        void onClick(View view);
    }

    public static class Builder {
        /**
         * Holds the title, passed as the first argument of newInstance.
         */
        public String build;
        public boolean dismissOnNoClick = true;
        public boolean showYesButton = true;
        public boolean showNoButton = true;
        public String content;
        public String yesText;
        public String noText;

        public Builder() {
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setDismissOnNoClick(boolean dismissOnNoClick) {
            this.dismissOnNoClick = dismissOnNoClick;
            return this;
        }

        public Builder setShowNoButton(boolean showNoButton) {
            this.showNoButton = showNoButton;
            return this;
        }

        public Builder setTitle(String title) {
            this.build = title;
            return this;
        }

        public UpdateDialog build() {
            // Title, content and visibility go through the arguments; texts are copied only when
            // non-null, and the dismiss flag is always copied.
            UpdateDialog fragment = UpdateDialog.newInstance(build, content, showYesButton, showNoButton);
            if (yesText != null) {
                fragment.setYesText(yesText);
            }
            if (noText != null) {
                fragment.setNoText(noText);
            }
            fragment.setDismissOnNoClick(dismissOnNoClick);
            return fragment;
        }
    }
}
