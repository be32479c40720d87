/*
 * A one-button confirmation dialog. The Builder copies its non-null values onto a new fragment.
 * The fragment's lifecycle then applies the style, inflates the layout and finds the three text
 * views, and bindContent fills them once. A confirm tap may dismiss the dialog and then calls the
 * listener. The setters only take effect if they are called before the view is created, because
 * bindContent reads the fields a single time.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.pelvevo.colorcapture.R;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class ConfirmDialogFragment extends BaseDialogFragment {
    /**
     * When true, a confirm tap dismisses the dialog before the listener runs. It does not control
     * back-press or outside-touch cancelling.
     */
    public boolean cancelable = true;
    public String title;
    public String content;
    public String confirmText;
    public TextView titleView;
    public TextView contentView;
    public TextView confirmView;
    public View.OnClickListener confirmClickListener;

    public static class Builder {
        public String title;
        public String content;
        public String confirmText;
        public View.OnClickListener confirmClickListener;
        public boolean cancelable = true;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Only non-null builder values are passed on, so the fragment's own defaults stay in place
         * otherwise; cancelable is always passed, and it defaults to true.
         */
        public ConfirmDialogFragment build() {
            ConfirmDialogFragment dialog = new ConfirmDialogFragment();
            if (title != null) {
                dialog.setTitle(title);
            }
            if (content != null) {
                dialog.setContent(content);
            }
            if (confirmText != null) {
                dialog.setConfirmText(confirmText);
            }
            if (confirmClickListener != null) {
                dialog.setConfirmClick(confirmClickListener);
            }
            dialog.setDismissOnConfirm(cancelable);

            return dialog;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the width to three quarters of the screen, e.g. a 1080 px wide screen gives 810 px,
        // while the height follows the content.
        setDialogSize((int) (ScreenUtils.getScreenWidth() * 0.75f), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                  Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_confirm, container);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View view) {
        super.onViewCreated(inflater, container, savedInstanceState, view);
        titleView = view.findViewById(R.id.tv_title);
        contentView = view.findViewById(R.id.tv_content);
        confirmView = view.findViewById(R.id.confirm);
        // Must run after the three lookups above, since bindContent writes into those views.
        bindContent();
    }

    /**
     * A null or empty title or content hides its view with GONE, so it leaves no blank gap; an
     * empty confirm text keeps the button's label from the layout. Clicks go through
     * throttleFirst, so only the first tap in each two-second window reaches onConfirmClick.
     */
    public final void bindContent() {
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
            confirmView.setText(confirmText);
        }

        // ignore repeated taps within two seconds
        RxView.clicks(confirmView).throttleFirst(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())

            .subscribe(this::onConfirmClick);
    }

    /**
     * The dismiss happens first, so the listener runs with the dialog already closing; the
     * listener receives confirmView as its clicked view.
     */
    private void onConfirmClick(Object o) throws Exception {
        if (cancelable) {
            dismiss();
        }

        if (this.confirmClickListener != null) {
            this.confirmClickListener.onClick(confirmView);
        }
    }

    /**
     * Only changes the flag read by onConfirmClick; it has no effect on how the dialog is shown.
     */
    public void setDismissOnConfirm(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = 1; //设置dialog样式
        int theme = R.style.YNDialog; //设置dialog样式
        setStyle(style, theme);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setConfirmClick(View.OnClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }
}
