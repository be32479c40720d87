/*
 * Hosts a ProfileItemAddFragment inside a dialog. The dialog inflates a shell layout and puts a
 * new child fragment into its dialog_content container each time the view is created. Only the
 * cancel button is handled here, and it dismisses the dialog.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import butterknife.OnClick;

import com.pelvevo.colorcapture.R;

import unnamed.BaseDialogFragment;
import unnamed.ProfileItemAddFragment;

public class ProfileItemAddDialogFragment extends BaseDialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not resolved against any parent.
        return inflater.inflate(R.layout.dialog_profile_item_add, null);
    }

    @Override
    public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        super.onViewCreated(inflater, container, savedInstanceState, contentView);

        ProfileItemAddFragment fragment = new ProfileItemAddFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        // replace swaps out any fragment already in the container, and commit schedules the
        // transaction instead of running it at once.
        fragmentManager.beginTransaction().replace(R.id.dialog_content, fragment).commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.ProfileItemAddDialog);
    }

    @OnClick({R.id.edit_bottom_bar_cancel})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.edit_bottom_bar_cancel:
                dismiss();
                break;
        }
    }
}
