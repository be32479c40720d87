/*
 * Small yes/no dialog for typing a favourite category name, either for a new category or to edit
 * an existing one. create packs the mode and the default text into the fragment arguments.
 * onViewCreated reads them back, prefills the field in edit mode and picks the matching title.
 * Taps on yes and no are forwarded to clickListener, which can read the text through getInputText.
 * Only the no button dismisses the dialog here.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvevo.colorcapture.R;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;

import unnamed.BaseDialogFragment;

public class FavouriteCategoryNewOrEditDialogFragment extends BaseDialogFragment {
    @BindView(R.id.title)
    public TextView title;
    @BindView(R.id.input)
    public EditText input;

    public boolean editMode;

    public ClickListener clickListener;

    public static FavouriteCategoryNewOrEditDialogFragment create(String defaultText, boolean editMode){
        Bundle bundle = new Bundle();
        // The keys "TYPE" and "NAME" must match those read in onViewCreated.
        bundle.putBoolean("TYPE", editMode);
        bundle.putString("NAME", defaultText);
        FavouriteCategoryNewOrEditDialogFragment dialog = new FavouriteCategoryNewOrEditDialogFragment();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width is three quarters of the screen, so a 1080-pixel screen gives 810. It is
        // reapplied on every resume.
        int smallWidth = (int)(ScreenUtils.getScreenWidth() * 0.75f);
        setDialogSize( smallWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return  inflater.inflate(R.layout.dialog_favourite_category_new_or_edit, container);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View rootView) {
        super.onViewCreated(inflater, container, savedInstanceState, rootView);
        // Without arguments, the dialog stays in new mode with empty text.
        String defaultText = "";
        if (getArguments() != null) {
            editMode = getArguments().getBoolean("TYPE", false);
            defaultText = getArguments().getString("NAME", "");
        }
        // The field is prefilled only in edit mode with non-empty text, and the cursor is placed
        // after the last character.
        if (editMode && !StringUtils.isEmpty(defaultText)){
            input.setText(defaultText);
            input.setSelection(defaultText.length());
        }
        if (editMode) {
            title.setText(R.string.dialog_favourite_category_new_or_edit_title_edit);
        } else {
            title.setText(R.string.dialog_favourite_category_new_or_edit_title_new);
        }
    }

    public String getInputText(){
        return input.getText().toString();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.YNDialog);
    }

    @OnClick({R.id.yes, R.id.no})
    public void onViewClick(View view) {
        // The listener runs for both buttons before the no-button dismissal. Yes leaves dismissing
        // to the caller.
        if (clickListener != null) clickListener.onClick(view);
        if (view.getId() == R.id.no) {
            dismiss();
        }
    }

    public void setOnViewClickListener(ClickListener l){
        clickListener = l;
    }

    public interface ClickListener {
        void onClick(View view);
    }
}
