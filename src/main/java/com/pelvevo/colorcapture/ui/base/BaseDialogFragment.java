/*
 * Dialog base that routes runtime permission results through EasyPermissions. On a permanent
 * denial it shows the app-settings dialog, using a title and message set beforehand through either
 * setter.
 */
package com.pelvevo.colorcapture.ui.base;

import android.support.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base for the app's dialogs. It holds the title and message that onPermissionsDenied uses for the app-settings
 * prompt.
 */
public class BaseDialogFragment extends DialogFragment implements EasyPermissions.PermissionCallbacks {
    String title;
    String message;



    /**
     * Takes string resource ids and resolves them at once through getResources, so the fragment
     * must already be attached to a context.
     */
    public void setTextResources(int title,int message){
        this.title = getResources().getString(title);
        this.message = getResources().getString(message);
    }
    public void setTexts(String title,String message){
        this.title = title;
        this.message = message;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions sorts the results and calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    // Offers the app settings when a permission was permanently denied
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {
        // The prompt is skipped when either text is unset or the request code is 0. A caller that
        // wants the settings prompt must therefore set both texts and request with a non-zero
        // code.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list) && title!=null && message!=null && requestCode!=0 ) {
            new AppSettingsDialog.Builder(this)
                    .setTitle(title)
                    .setRationale(message)
                    .setRequestCode(10001)
                    .build()
                    .show();
        }
    }
}
