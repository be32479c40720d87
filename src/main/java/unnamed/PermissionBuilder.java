/*
 * Collects the texts, request code and permissions of one runtime permission request. It hands
 * them to PermissionHandler only when something is still missing. The host kept here is the
 * activity or fragment whose @AfterPermissionGranted method PermissionHandler looks for. The
 * fragment manager kept here is where the headless handler fragment is added. The setters may be
 * chained in any order, but request() must come last, because it reads the fields at that moment.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Builds one runtime permission request: the rationale shown before asking, the title and message
 * of the app-settings dialog shown after a permanent denial, the request code and the permissions.
 * request() answers at once when everything is granted, otherwise asks through PermissionHandler.
 */
public class PermissionBuilder {

    private final Object host;
    private final Context context;
    private final FragmentManager fragmentManager;
    /**
     * The three text resources stay 0 when never set. text() turns 0 into null, and
     * PermissionHandler then skips that rationale, title or message.
     */
    private int title;
    private int rationale;
    private int message;
    private int requestCode;
    private String[] permissions = new String[0];

    private PermissionBuilder(Object host, Context context, FragmentManager fragmentManager) {
        this.host = host;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public static PermissionBuilder with(FragmentActivity activity) {
        return new PermissionBuilder(activity, activity, activity.getSupportFragmentManager());
    }

    public static PermissionBuilder with(Fragment fragment) {
        // A fragment host uses its child fragment manager. requireContext throws if the fragment
        // is not attached, so the builder must be made while it is.
        return new PermissionBuilder(fragment, fragment.requireContext(), fragment.getChildFragmentManager());
    }

    public PermissionBuilder setTitle(@StringRes int title) {
        this.title = title;
        return this;
    }

    public PermissionBuilder setRationale(@StringRes int rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionBuilder setMessage(@StringRes int message) {
        this.message = message;
        return this;
    }

    public PermissionBuilder setPermissions(int requestCode, String... permissions) {
        this.requestCode = requestCode;
        this.permissions = permissions;
        return this;
    }

    public void request(PermissionHandler.PermissionCallback callback) {
        // When every permission is already held, onGranted runs at once and no handler fragment is
        // added. This means @AfterPermissionGranted methods do not run on this path.
        if (EasyPermissions.hasPermissions(context, permissions)) {
            if (callback != null) callback.onGranted();
            return;
        }
        PermissionHandler.request(fragmentManager, host, requestCode, text(rationale), text(title), text(message), permissions, callback);
    }

    private String text(int res) {
        return res == 0 ? null : context.getString(res);
    }
}
