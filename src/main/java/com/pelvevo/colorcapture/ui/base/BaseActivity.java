/*
 * Base activity that supplies the status bar color, a lazily built AppNavigator and a shared
 * permission-result hook. A subclass calls setPermissionDialogText before requesting permissions.
 * Afterwards, when a result holds a denial that EasyPermissions reports as permanent, the stored
 * texts are shown in an AppSettingsDialog that leads to the app's system settings.
 */
package com.pelvevo.colorcapture.ui.base;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import com.lz.base.ui.base.AActivity;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import unnamed.AppNavigator;

public class BaseActivity extends AActivity<MyApplication> {
    public AppNavigator uiHelper;
    private String permissionTitle;
    private String permissionMessage;

    @Override
    public int getStatusBarColor() {
        return getResources().getColor(R.color.statue_bar_color);
    }

    public AppNavigator getUiHelper() {
        // Created on the first call and reused afterwards; the public field stays null until then.
        if (uiHelper == null) {
            uiHelper = new AppNavigator(this);
        }
        return uiHelper;
    }

    /**
     * Title and message of the app-settings prompt offered when a permission this screen asks for
     * is permanently denied.
     */
    public void setPermissionDialogText(int title, int message) {
        // Both strings are resolved at once, and while the title is null the settings prompt stays
        // off.
        permissionTitle = getString(title);
        permissionMessage = getString(message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        // Results pair with permissions by index, and the loop stops at the shorter array; for
        // [CAMERA, STORAGE] with [GRANTED, DENIED] only STORAGE is collected.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        if (permissionTitle != null && !denied.isEmpty() && EasyPermissions.somePermissionPermanentlyDenied(this, denied)) {
            new AppSettingsDialog.Builder(this).setTitle(permissionTitle).setRationale(permissionMessage).build().show();
        }
    }
}
