/*
 * Wrappers around Activity calls for permissions, finishing, recreating and starting activities,
 * each choosing the platform call by SDK level. A permission request first goes through an
 * optional static interceptor, which can consume it. On API 23 and later, an activity implementing
 * PermissionRequestListener is told before the system request is made. Below API 23, an activity
 * implementing PermissionResultCallback gets results on the main thread, built from the
 * install-time grant state of each permission.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * 权限问题适配
 *
 */

public class PermissionUtils extends ContextCompat {

    /**
     * A true return from interceptRequestPermissions makes requestPermissionsCompat stop without
     * making any request.
     */
    public interface PermissionInterceptor {

        /**
         * 拦截权限申请的请求
         */
        boolean interceptRequestPermissions(Activity activity,
                                            String[] permissions,
                                            int requestCode);

        /**
         * 拦截 onActivityResult 结果
         */
        boolean onActivityResult(Activity activity,
                                 int requestCode,
                                 int resultCode,
                                 Intent data);

    }

    /**
     * 在权限请求之前的回调方法
     */
    public interface PermissionRequestListener {

        /**
         * 请求权限之前调用
         */
        void onBeforeRequest(int requestCode);

    }

    /**
     * 处理权限请求结果接口，用于兼容没有回调 onRequestPermissionsResult 属性的系统
     */
    public interface PermissionResultCallback {

        /**
         * 请求权限回调
         */
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Static, so it is shared by the whole process; while it is null, no interception takes place.
     */
    public static PermissionInterceptor interceptor;

    public static PermissionInterceptor getInterceptor() {
        return interceptor;
    }

    /**
     * 判断是否需要向用户说明申请某项权限的理由
     */
    public static boolean shouldShowRationale(Activity activity, String permission) {
        // Before API 23, permissions are granted at install time, so no rationale applies and
        // false is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            return activity.shouldShowRequestPermissionRationale(permission);
        } else {
            return false;
        }
    }

    /**
     * 申请权限
     */
    public static void requestPermissionsCompat(final Activity activity, final String[] permissions, final int requestCode) {
        if (interceptor != null) {
            // When the interceptor returns true, neither the before-request hook nor the system
            // request runs.
            if (interceptor.interceptRequestPermissions(activity, permissions, requestCode)) {
                // 请求权限被拦截
                return;
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (activity instanceof PermissionRequestListener) {
                ((PermissionRequestListener) activity).onBeforeRequest(requestCode);
            }
            activity.requestPermissions(permissions, requestCode);
        } else if (activity instanceof PermissionResultCallback) {
            // Posting to the main looper delivers the result later, in the way a real result
            // arrives. Each entry is PackageManager.checkPermission's PERMISSION_GRANTED or
            // PERMISSION_DENIED. An activity that doesn't implement the callback receives nothing
            // on these versions.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    int[] grantResults = new int[permissions.length];
                    PackageManager packageManager = activity.getPackageManager();
                    String packageName = activity.getPackageName();

                    final int permissionCount = permissions.length;
                    for (int i = 0; i < permissionCount; i++) {
                        grantResults[i] = packageManager.checkPermission(permissions[i], packageName);
                    }
                    ((PermissionResultCallback) activity).onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            });
        }
    }

    /**
     * 销毁 Activity
     */
    public static void finishAfterTransitionCompat(Activity activity) {
        // Before API 21 there is no finishAfterTransition, so the activity simply finishes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.finishAfterTransition();
        } else {
            activity.finish();
        }
    }

    /**
     * 销毁当前应用的所有 Activity
     */
    public static void finishAffinityCompat(Activity activity) {
        // Before API 16, only this activity finishes, not every activity in its task affinity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.finishAffinity();
        } else {
            activity.finish();
        }
    }

    /**
     * 重启 Activity
     */
    public static void recreateActivityCompat(final Activity activity) {
        // API 28 and later recreate directly. Up to API 23, the attempt is posted to the main
        // thread and skipped if the activity is already finishing. API 24 to 27 try at once. In
        // both older branches, a true result from ActivityRecreator.recreate counts as done, and
        // the platform recreate runs only on false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.recreate();
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            // android 6.0 及之前的版本在主线程中延后 recreate
            new Handler(activity.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (activity.isFinishing() || ActivityRecreator.recreate(activity)) {
                        return;
                    }
                    activity.recreate();
                }
            });
        } else {
            if (ActivityRecreator.recreate(activity)) {
                return;
            }
            activity.recreate();
        }
    }

    /**
     * 跳转一个 Activity（可带返回值）
     */
    public static void startActivityForResultCompat(Activity activity, Intent intent, int requestCode, Bundle bundle) {
        // The options bundle is dropped before API 16, where only the two-argument overload
        // exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.startActivityForResult(intent, requestCode, bundle);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
