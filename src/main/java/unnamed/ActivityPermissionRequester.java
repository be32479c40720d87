/*
 * Adapts an AppCompatActivity to PermissionHost, so permission requests, rationale checks, the
 * context and the support fragment manager all come from the wrapped activity.
 */
package unnamed;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityPermissionRequester extends PermissionHost<AppCompatActivity> {
    public ActivityPermissionRequester(AppCompatActivity host) {
        super(host);
    }

    @Override
    public void requestPermissions(int requestCode, String... permission) {
        // The argument order changes here: the permissions go before the request code in the
        // PermissionUtils call.
        PermissionUtils.requestPermissionsCompat(getHost(), permission, requestCode);
    }

    @Override
    public Context getContext() {
        return getHost();
    }

    @Override
    public boolean shouldShowRequestPermissionRationale(String permission) {
        return PermissionUtils.shouldShowRationale(getHost(), permission);
    }

    @Override
    public FragmentManager getFragmentManager() {
        return getHost().getSupportFragmentManager();
    }
}
