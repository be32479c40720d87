/*
 * Shared base for fragments: it wraps each subclass's content view in a full-size FrameLayout,
 * binds it with ButterKnife, and can register with the default EventBus from onActivityCreated
 * until onDestroyView. Showing or dismissing the progress dialog happens at once only when
 * isReadyToShow holds. Otherwise the request is stored in pendingAction and replayed from onResume
 * through executePendingAction. Permission results go to EasyPermissions, which calls back into
 * onPermissionsGranted and onPermissionsDenied. A permanently denied permission opens the app
 * settings dialog only when setRationale supplied both texts.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ThreadUtils;
import com.lz.base.BaseApplication;
import com.lz.base.ui.base.AActivity;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Base of the app's fragments: createContentView builds the view, onContentViewCreated sets it up
 * (after ButterKnife binding); useEventBus, getUiHelper (navigator), app, and the progress dialog
 * through showDefaultProgressDialog / dismissProgressDialogWhenReady.
 */
@SuppressWarnings({"unchecked"})
public abstract class BaseFragment<A extends BaseApplication> extends Fragment implements EasyPermissions.PermissionCallbacks {

    // Tag under which showProgressDialogInternal adds the dialog to the child fragment manager.
    protected static final String FRAGMENT_PROGRESS_DIALOG = "FRAGMENT_PROGRESS_DIALOG";//dialog tag

    // NONE and SHOWED leave nothing to replay: executePendingAction acts only on SHOW and DISMISS,
    // so resuming after a completed show does not show the dialog again.
    private static final int PENDING_ACTION_NONE = 0;
    private static final int PENDING_ACTION_SHOWED = 1;

    // SHOW and DISMISS record a request made while isReadyToShow was false. Each new request
    // overwrites the last, so a show followed by a dismiss before resuming replays only the
    // dismiss.
    private static final int PENDING_ACTION_SHOW = 16;
    private static final int PENDING_ACTION_DISMISS = 17;

    // Null until onActivityCreated assigns it, and isReadyToShow dereferences it.
    public AActivity<A> activity;
    // Taken from the activity's application with an unchecked cast to A.
    public A application;
    // Set in onAttach, so it is available before activity and application are.
    public MyApplication app;
    // Created by ButterKnife in onCreateView and released in onDestroyView.
    public Unbinder unbinder;
    // Only the most recently created dialog instance; each show replaces it.
    public ProgressDialogFragment progressDialog;//加载进度条
    // Reset to false in onCreateView and set to true in onDestroyView.
    public boolean isViewDestroyed = false;
    // Used only by onPermissionsDenied, which needs both this and rationaleMessage to be
    // non-empty.
    public String rationaleTitle;
    public String rationaleMessage;

    // The wrapping FrameLayout, not the view returned by createContentView.
    public ViewGroup rootView;

    //记录未完成的异步操作
    public int pendingAction = PENDING_ACTION_NONE;
    // The arguments of the last deferred show, reused by executePendingAction.
    private boolean pendingCancelOnTouchOutside;
    private String pendingMsg = "";

    // The returned view becomes the single child of the wrapping FrameLayout built in
    // onCreateView.
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    // Runs after ButterKnife binding but before rootView is assigned, so getRootView still returns
    // the previous value here; contentView is the wrapper frame.
    public void onContentViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView){

    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a show or dismiss that was requested while the fragment could not show dialogs.
        if (isReadyToShow()) executePendingAction();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the application context is not a MyApplication.
        app = (MyApplication) context.getApplicationContext();
    }

    /** The host activity's navigator. */
    public AppNavigator getUiHelper() {
        // requireActivity throws IllegalStateException when the fragment is not attached, and the
        // cast requires a BaseActivity host.
        return ((BaseActivity) requireActivity()).getUiHelper();
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) progressDialog.dismiss();
    }

    // When ready, dismissal goes through ThreadUtils.runOnUiThread so callers need not be on the
    // main thread; otherwise DISMISS waits for onResume.
    public void dismissProgressDialogWhenReady() {
        if (isReadyToShow()) {
            ThreadUtils.runOnUiThread(this::dismissProgressDialog);
            pendingAction = PENDING_ACTION_NONE;
        } else pendingAction = PENDING_ACTION_DISMISS;
    }

    public boolean isViewDestroyed() {
        return isViewDestroyed;
    }

    /**
     * 是否准备好显示
     *
     * @return 是否可以显示
     */
    public boolean isReadyToShow() {
        // activity is assigned in onActivityCreated, so calling this earlier throws NullPointerException.
        return isAdded() && isResumed() && isVisible() && activity.isActive();
    }

    // For DISMISS it calls dismissProgressDialogWhenReady again; from onResume isReadyToShow is
    // already true, so that call dismisses and clears pendingAction.
    public void executePendingAction() {
        switch (pendingAction) {
            case PENDING_ACTION_SHOW:
                showProgressDialogSafely(pendingCancelOnTouchOutside, pendingMsg);
                break;
            case PENDING_ACTION_DISMISS:
                dismissProgressDialogWhenReady();
                break;
            default:
                break;
        }
    }

    // Must be called before a denial arrives for the settings dialog to appear.
    public void setRationale(String rationaleTitle, String rationaleMessage) {
        this.rationaleTitle = rationaleTitle;
        this.rationaleMessage = rationaleMessage;
    }

    // Not cancelable by an outside touch, with an empty message.
    public void showDefaultProgressDialog() {
        showProgressDialogSafely(false, "");
    }

    public void showProgressDialogSafely(boolean cancelOnTouchOutside, String msg) {
        if (isReadyToShow()) {
            ThreadUtils.runOnUiThread(() -> showProgressDialogInternal(cancelOnTouchOutside, msg));
            // Marked SHOWED as soon as the show is posted, before the dialog is actually on
            // screen.
            pendingAction = PENDING_ACTION_SHOWED;
        } else {
            // Deferred: the arguments are kept so onResume can repeat this exact call.
            pendingCancelOnTouchOutside = cancelOnTouchOutside;
            pendingMsg = msg;
            pendingAction = PENDING_ACTION_SHOW;
        }
    }

    private void showProgressDialogInternal(boolean cancelOnTouchOutside, String msg) {
        // Each call builds a new instance. show runs only when getDialog gives no dialog or one that is not
        // showing.
        if (null != progressDialog) progressDialog.dismiss();
        progressDialog = ProgressDialogFragment.newInstance(cancelOnTouchOutside, msg);
        final Dialog dialog = progressDialog.getDialog();
        if (dialog == null || !dialog.isShowing())
            progressDialog.show(getChildFragmentManager(), FRAGMENT_PROGRESS_DIALOG);
    }

    /**
     * 是否使用eventbus 默认不使用
     *
     * @return 是否注册eventbus
     */
    public boolean useEventBus() {
        // Override to return true to have onActivityCreated register this fragment with EventBus.
        return false;
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Every condition must hold: a permanently denied permission, a non-empty title and
        // message, and a nonzero requestCode. For example, title "A" with an empty message shows
        // nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms) && !TextUtils.isEmpty(rationaleTitle) && !TextUtils.isEmpty(rationaleMessage) && requestCode != 0) {
            new AppSettingsDialog.Builder(this).setTitle(rationaleTitle).setRationale(rationaleMessage).setRequestCode(5).build().show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Unchecked cast; the host activity must be an AActivity.
        activity = (AActivity<A>) requireActivity();
        application = (A) activity.getApplication();

        // onDestroyView unregisters under the same check, so useEventBus must return the same value for
        // the fragment's whole lifetime.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions sort the results into onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, BaseFragment.this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset here because a fragment returning from the back stack gets a new view after
        // onDestroyView set this to true.
        isViewDestroyed = false;
        FrameLayout frameLayout = new FrameLayout(requireContext());
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(createContentView(inflater, container, savedInstanceState));
        // Lets the content view draw outside the frame's bounds.
        frameLayout.setClipChildren(false);
        // Binding against the frame resolves the subclass's bound views inside its content view.
        unbinder = ButterKnife.bind(BaseFragment.this, frameLayout);
        onContentViewCreated(inflater, container, savedInstanceState, frameLayout);
        // Assigned only after the subclass hook has run.
        this.rootView = frameLayout;
        return frameLayout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewDestroyed = true;
        // The unbinder stays null if onCreateView never reached the binding step.
        if (null != unbinder) {
            unbinder.unbind();
        }
        // Uses the same check as registration in onActivityCreated.
        if (useEventBus())
            EventBus.getDefault().unregister(this);
    }
}
