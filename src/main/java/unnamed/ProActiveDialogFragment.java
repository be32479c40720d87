/*
 * Dialog that shows one page of the account and payment flow at a time in R.id.content, swapping
 * child fragments for login, registration, password reset, activation code and pay type.
 * onViewCreated reads the factory arguments and picks the first page from payType. After that,
 * ProActiveEvent posts from the default EventBus move between pages on the main thread. Both paths
 * go through the single switch in navigateToPage. onDestroy posts a ProActiveCloseEvent.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.http.OrderInfoResponse;
import com.pelvevo.colorcapture.ui.page.pay.fragment.AccountLoginFragment;
import com.pelvevo.colorcapture.ui.page.pay.fragment.AccountRegisterFragment;
import com.pelvevo.colorcapture.ui.page.pay.fragment.AccountResetPasswordFragment;
import com.pelvevo.colorcapture.ui.page.pay.fragment.ActiveCodeFragment;
import com.pelvevo.colorcapture.ui.page.pay.fragment.PayTypeFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProActiveDialogFragment extends BaseDialogFragment {
      /**
       * 页面类型
       */
      public int payType = 1;
      /**
       * -1 when the argument is missing; passed on to PayTypeFragment.
       */
      public int fromTagCode;
      /**
       * Null when created through newInstance, and codes 3 and 4 then dismiss the dialog.
       */
      public OrderInfoResponse orderInfo;
      /**
       * Affects only code 3, where it adds a toast.
       */
      public boolean isMenu = false;

      /**
       * Passes a null order, so PARAM_DATA is never stored.
       */
      public static ProActiveDialogFragment newInstance(int fromTagCode, final int payType, boolean isMenu) {
            return newInstanceWithOrder(null, fromTagCode, payType, isMenu);
      }

      public static ProActiveDialogFragment newInstanceWithOrder(OrderInfoResponse orderInfo, int fromTagCode, final int payType, boolean isMenu) {
            final Bundle arg = new Bundle();
            // Only a non-null order is stored; getSerializable then returns null for a missing
            // key.
            if (orderInfo != null) {
                  arg.putSerializable("PARAM_DATA", orderInfo);
            }
            arg.putInt("PARAM_FROM_TAG_CODE", fromTagCode);
            arg.putInt("PARAM_TYPE", payType);
            arg.putBoolean("PARAM_IS_MENU", isMenu);
            final ProActiveDialogFragment fragment = new ProActiveDialogFragment();
            fragment.setArguments(arg);
            return fragment;
      }

      @Override
      public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.dialog_color_collect_pro_active, container, false);
      }

      @Override
      public void onViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
            super.onViewCreated(inflater, container, savedInstanceState, contentView);
            final Bundle argument = getArguments();
            if (argument != null) {
                  orderInfo = (OrderInfoResponse) argument.getSerializable("PARAM_DATA");
                  fromTagCode = argument.getInt("PARAM_FROM_TAG_CODE", -1);
                  payType = argument.getInt("PARAM_TYPE", 1);
                  isMenu = argument.getBoolean("PARAM_IS_MENU", false);
                  showCurrentPage();
            } else {//参数错误
                  // Without arguments no page is shown and the dialog is dismissed.
                  dismiss();
            }
      }

      @Override
      public boolean useEventBus() {
            // Returns true. The subscriber method below receives ProActiveEvent only while this
            // object is registered with the default EventBus.
            return true;
      }

      public final void showCurrentPage() {
            navigateToPage(payType);
      }

      /**
       * 页面跳转
       *
       * @param event 事件对象
       */
      @Subscribe(threadMode = ThreadMode.MAIN)
      @SuppressWarnings("unused")
      public void handleColorCollectProActiveEvent(ProActiveEvent event) {
            navigateToPage(event.page);
      }

      public final void showLoginPage() {
            // Each page method does nothing while there is no child fragment manager.
            if(getChildFragmentManager() == null){
                  return;
            }
            final Fragment fragment = new AccountLoginFragment();
            // replace removes the page currently in R.id.content. commit must run before the host
            // saves its state, or it throws IllegalStateException.
            getChildFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
      }

      public final void showRegisterPage() {
            if(getChildFragmentManager() == null){
                  return;
            }
            final Fragment fgm = new AccountRegisterFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.content, fgm).commit();
      }

      public final void showActiveCodePage() {
            if(getChildFragmentManager() == null){
                  return;
            }
            final Fragment fgm = ActiveCodeFragment.newInstance();
            getChildFragmentManager().beginTransaction().replace(R.id.content, fgm).commit();
      }

      public final void showPayTypePage() {
            if(getChildFragmentManager() == null){
                  return;
            }
            // The order can be null here when code 6 is reached without one.
            final Fragment fgm = PayTypeFragment.newInstance(fromTagCode, orderInfo);
            getChildFragmentManager().beginTransaction().replace(R.id.content, fgm).commit();
      }

      public final void showResetPasswordPage() {
            if(getChildFragmentManager() == null){
                  return;
            }
            final Fragment fgm = new AccountResetPasswordFragment();
            getChildFragmentManager().beginTransaction().replace(R.id.content, fgm).commit();
      }

      /**
       * Codes: 1 login, 2 reset password, 3 and 4 pay type or dismiss, 5 activation code, 6 pay type, 7
       * dismiss, 8 register. Any other code does nothing.
       */
      public final void navigateToPage(int type) {
            switch (type) {
                  case 1: {
                        showLoginPage();
                        break;
                  }
                  case 2: {
                        showResetPasswordPage();
                        break;
                  }
                  case 3: {
                        // Code 3 falls into code 4: when opened from the menu it first shows a
                        // toast, then makes the same dismiss or pay-type decision.
                        if (isMenu) {
                              ToastUtils.showShort(R.string.color_capture_pro_login_success_restore_failure);
                        }
                        //不需要break
                  }
                  case 4: {
                        // Example: order id 5 with a VIP account gives isForever true and
                        // dismisses the dialog; the same order for a non-VIP account shows the pay
                        // type page.
                        final boolean isForever = orderInfo != null && (orderInfo.getId() == 1 || orderInfo.getId() == 5);
                        // With no order, or a VIP user and an order id of 1 or 5, the dialog is dismissed
                        // instead of showing the pay type page.
                        if (orderInfo == null || (app.getAppComponent().getAccountManager().isVip() && isForever)) {
                              dismiss();
                        } else {
                              showPayTypePage();
                        }
                        break;
                  }
                  case 5: {
                        showActiveCodePage();
                        break;
                  }
                  case 6: {
                        showPayTypePage();
                        break;
                  }
                  case 7: {
                        dismiss();
                        break;
                  }
                  case 8: {
                        showRegisterPage();
                        break;
                  }
            }
      }

      @Override
      public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Called in onCreate because a DialogFragment's style must be set before its dialog is
            // created.
            setStyle(STYLE_NO_TITLE, R.style.ColorCollectProActiveDialog);
      }

      @Override
      public void onDestroy() {
            super.onDestroy();
            // A new ProActiveCloseEvent is posted every time, after the superclass teardown.
            EventBus.getDefault().post(new ProActiveCloseEvent());
      }
}
