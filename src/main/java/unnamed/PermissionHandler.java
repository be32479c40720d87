/*
 * Adds itself to the host's fragment manager, asks EasyPermissions for the permissions through
 * itself, and removes itself once an answer arrives. The fields are filled by request() before the
 * fragment is added, so that onCreate sees a host. onRequestPermissionsResult works out the
 * outcome by checking each requested permission again. It then calls onPermissionsGranted or
 * onPermissionsDenied itself. A grant first looks for an annotated method on the host and falls
 * back to the callback. A denial always reaches onDenied.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

/**
 * Headless fragment that asks for the permissions of one PermissionBuilder request through
 * EasyPermissions and reports the answer. On a grant the host's @AfterPermissionGranted method
 * with the same request code runs again (it asks anew and now finds the permissions); without one
 * the callback's onGranted runs. A permanent denial opens the app-settings dialog.
 */
public class PermissionHandler extends Fragment implements EasyPermissions.PermissionCallbacks {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * These are set only by request(); a fragment built any other way has them all null.
     */
    private Object host;
    private PermissionCallback callback;
    private String settingTitle;
    private String settingMessage;

    static void request(FragmentManager fragmentManager, Object host, int requestCode, String rationale,
                        String settingTitle, String settingMessage, String[] permissions, PermissionCallback callback) {
        PermissionHandler handler = new PermissionHandler();
        handler.host = host;
        handler.callback = callback;
        handler.settingTitle = settingTitle;
        handler.settingMessage = settingMessage;
        // commitNow adds the fragment synchronously, so it is attached before EasyPermissions uses
        // it as the requester. The tag includes the request code, for example "PermissionHandler3"
        // for code 3.
        fragmentManager.beginTransaction().add(handler, "PermissionHandler" + requestCode).commitNowAllowingStateLoss();
        PermissionRequest.Builder builder = new PermissionRequest.Builder(handler, requestCode, permissions);
        if (rationale != null) builder.setRationale(rationale);
        EasyPermissions.requestPermissions(builder.build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A handler recreated by the system has lost its host and callback.
        if (host == null) finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Denied means not held at the moment of the answer, whatever grantResults says.
            if (!EasyPermissions.hasPermissions(requireContext(), permission)) denied.add(permission);
        }
        // An empty permissions array, as for an interrupted request, counts as a denial with an
        // empty list, so no settings dialog is shown.
        if (permissions.length > 0 && denied.isEmpty()) onPermissionsGranted(requestCode, denied);
        else onPermissionsDenied(requestCode, denied);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        finish();
        // The fragment is removed before the host code runs. If an annotated method matched, the
        // callback is not called here at all.
        if (!runAnnotatedMethod(requestCode) && callback != null) callback.onGranted();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when at least one denied permission can no longer be
        // asked for. The titles left null keep the library's defaults.
        if (!perms.isEmpty() && EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder builder = new AppSettingsDialog.Builder(this).setRequestCode(requestCode);
            if (settingTitle != null) builder.setTitle(settingTitle);
            if (settingMessage != null) builder.setRationale(settingMessage);
            builder.build().show();
        }
        finish();
        if (callback != null) callback.onDenied();
    }

    private boolean runAnnotatedMethod(int requestCode) {
        // The search walks from the host's own class up through its superclasses. It runs only the
        // first parameterless method whose annotation value equals the request code. setAccessible
        // lets a private method run.
        for (Class<?> c = host.getClass(); c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                AfterPermissionGranted annotation = method.getAnnotation(AfterPermissionGranted.class);
                if (annotation != null && annotation.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(host);
                        return true;
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return false;
    }

    private void finish() {
        // The isAdded check makes a second call, or a call on a detached handler, do nothing.
        // Allowing state loss lets removal happen after the host saved its state.
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
