/*
 * Shows a dialog with one text field, a title and an error line, filled from the arguments that
 * newInstance sets. Confirm does not close the dialog. It calls the caller's SingleInputListener
 * with the dialog itself, so the caller can read getInput, report a problem through
 * setErrorMessage, or dismiss. Cancel only dismisses. setErrorMessage may be called before or
 * after the views are bound, and populateViews applies any stored message once they exist.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvevo.colorcapture.R;

import unnamed.BaseDialogFragment;

public class ProfileItemAddSingleInputDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.error_log)
    public TextView errorLog;

    @BindView(R.id.input)
    public EditText input;

    /**
     * These are cached display strings. populateViews reloads the first three from the arguments,
     * and only setErrorMessage sets errorText.
     */
    public String titleText;
    public String hintText;
    public String inputText;
    public String errorText;
    public SingleInputListener confirmListener;

    /**
     * The three strings go into the arguments Bundle, which the fragment keeps when it is
     * re-created. The listener is only a field, and onViewClick checks it for null.
     */
    public static ProfileItemAddSingleInputDialogFragment newInstance(String title, String hint, String input, SingleInputListener listener) {
        Bundle args = new Bundle();

        args.putString("PROFILE_ITEM_ADD_SINGLE_INPUT_DIALOG_TITLE", title);
        args.putString("PROFILE_ITEM_ADD_SINGLE_INPUT_DIALOG_INPUT_HINT", hint);
        args.putString("PROFILE_ITEM_ADD_SINGLE_INPUT_DIALOG_INPUT", input);

        ProfileItemAddSingleInputDialogFragment fragment = new ProfileItemAddSingleInputDialogFragment();
        fragment.setArguments(args);
        fragment.confirmListener = listener;
        return fragment;
    }

    public static void show(FragmentManager fragmentManager, String title, String hint, String input, SingleInputListener listener) {
        newInstance(title, hint, input, listener).show(fragmentManager, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_profile_item_add_single_input, container, false);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        super.onViewCreated(inflater, container, savedInstanceState, contentView);
        populateViews();
    }

    /**
     * Returns the bound EditText, or null before binding and after unbind.
     */
    public EditText getInput() {
        return input;
    }

    public final void populateViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            titleText = bundle.getString("PROFILE_ITEM_ADD_SINGLE_INPUT_DIALOG_TITLE");
            hintText = bundle.getString("PROFILE_ITEM_ADD_SINGLE_INPUT_DIALOG_INPUT_HINT");
            inputText = bundle.getString("PROFILE_ITEM_ADD_SINGLE_INPUT_DIALOG_INPUT");
        }

        // A null or empty value leaves whatever the layout defines; for example, a null hint keeps
        // the layout's own hint.
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }

        if (!TextUtils.isEmpty(hintText)) {
            input.setHint(hintText);
        }

        if (!TextUtils.isEmpty(inputText)) {
            input.setText(inputText);
        }

        if (!TextUtils.isEmpty(errorText)) {
            errorLog.setText(errorText);
        }
    }

    public void setErrorMessage(String text) {
        errorText = text;
        // The text is always stored. The view is updated only when it is bound and the text is
        // non-empty, so passing "" keeps any message already shown.
        if (errorLog != null && !TextUtils.isEmpty(text)) {
            errorLog.setText(text);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ProfileItemAddDialog);
    }

    @OnClick({R.id.confirm, R.id.edit_bottom_bar_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // The dialog stays open after confirm, and closing it is up to the listener.
                if (confirmListener != null) {
                    confirmListener.onConfirm(this, view);
                }
                break;
            case R.id.edit_bottom_bar_cancel:
                dismiss();
                break;
        }
    }

    public interface SingleInputListener {
        void onConfirm(ProfileItemAddSingleInputDialogFragment dialog, View view);
    }
}
