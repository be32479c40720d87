/*
 * Bottom-anchored choice dialog with four bound actions: open the camera, switch the host to its
 * album, open the palette editor on a random palette, or close. Each action navigates first and
 * then dismisses the dialog.
 */
package com.pelvevo.colorcapture.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.base.BaseDialogFragment;
import com.pelvevo.colorcapture.ui.page.index.main.MainActivity;

import unnamed.ViewClickBinder;

public class ChooseCameraAlbumDialogFragment extends BaseDialogFragment {

    public ChooseCameraAlbumDialogFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.AlertDialog_AppCompat_Light);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Outside taps close the dialog, and the window is pinned to the bottom of the screen with
        // the BottomDialog enter and exit animations.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setWindowAnimations(R.style.BottomDialog);
        // Inflated with a null parent, so the inflater does not apply any layout params set on the
        // layout's root.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_dialog_camera_album, null);
        TextView cameraLayout = view.findViewById(R.id.btn_camera_album_capture);
        // Build type check whose result is not used
        if (!"release".equals("release_test")) {
            "release".equals("debug");
        }
        // Camera opens the camera page, gallery the album tab, save a new palette in the editor.
        ViewClickBinder.bind(cameraLayout, this::onCameraClick);
        ViewClickBinder.bind(view.findViewById(R.id.btn_camera_album_photos), this::onGalleryClick);
        ViewClickBinder.bind(view.findViewById(R.id.btn_camera_album_save), this::onSaveClick);
        ViewClickBinder.bind(view.findViewById(R.id.view_touch_camera_album_close), this::onCloseClick);
        return view;
    }

    /**
     * The host must be a BaseActivity; any other host makes the cast throw ClassCastException.
     */
    private void onCameraClick(View view) {
        ((BaseActivity) requireActivity()).getUiHelper().openCameraPage();
        this.dismiss();
    }

    private void onGalleryClick(View view) {
        // When the host is not a MainActivity, the tap only dismisses the dialog.
        if (getActivity() instanceof MainActivity) ((MainActivity) getActivity()).switchToAlbum();
        this.dismiss();
    }

    /**
     * Asks the app component's random colour repository for a new palette and hands it to the
     * editor along with 5. Like the camera action, this needs a BaseActivity host.
     */
    private void onSaveClick(View view) {
        ((BaseActivity) requireActivity()).getUiHelper().openEditColorCardPage(((BaseActivity) requireActivity()).app.getAppComponent().getRandomColorRepository().randomPalette(), 5);
        this.dismiss();
    }

    private void onCloseClick(View view) {
        this.dismiss();
    }
}
