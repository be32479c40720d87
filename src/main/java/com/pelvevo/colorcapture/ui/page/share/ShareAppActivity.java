package com.pelvevo.colorcapture.ui.page.share;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseActivity;

import java.io.File;

import unnamed.AssetCopier;
import unnamed.ShareSuccessEvent;
import unnamed.StatusBarHelper;
import unnamed.dm0;
import unnamed.fg0;
import unnamed.gy0;
import unnamed.i11;
import unnamed.j2;
import unnamed.nq;
import unnamed.rg;
import unnamed.wm;
import unnamed.yz0;
import unnamed.zx;

/**
 * Shows a fixed sharing image and shares a copy of that image taken from the assets.
 */
public class ShareAppActivity extends BaseActivity {

    @BindView(R.id.image)
    public ImageView image;

    public rg disposables = new rg();

    @Override
    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate, so the window is set up before the base class
        // initialises the activity.
        new StatusBarHelper(getWindow()).apply();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);

        // The pixel size comes from the dp20 dimension and is passed to yz0 when the image is
        // loaded.
        int dp15 = getResources().getDimensionPixelOffset(R.dimen.dp20);
        gy0 optionalTransform = (gy0) com.bumptech.glide.a.w(this)
                .r(R.drawable.img_sharing_image_for_android)
                .b0(new yz0(dp15));
        optionalTransform.r0(image);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the subscription that saveAndShare collected, so a pending result is not
        // delivered after destruction.
        disposables.dispose();

        // Assumes the decor view's first child is a ViewGroup. If no view carries the
        // TAG_STATUS_BAR tag, nothing is hidden.
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
        ViewGroup contentView = (ViewGroup) rootView.getChildAt(0);
        View statusbarView = contentView.findViewWithTag("TAG_STATUS_BAR");
        if (statusbarView != null) {
            statusbarView.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.close, R.id.share})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                onBackPressed();
                break;
            case R.id.share:
                saveAndShare();

                // Analytics is logged on the tap itself. It runs before the asynchronous copy
                // finishes, and it also runs if the copy fails.
                application.getAppManager().getAnalyticsManager().logShareApp();
                break;
            default:
                break;
        }
    }

    public final void saveAndShare() {
        showProgressDialog();

        // The value 1 only starts the pipeline. The map step ignores it.
        fg0.just(1)
                .map(new zx<Integer, String>() {
                    @Override
                    public String a(Integer integer) throws Exception {
                        // The directory and the file name are joined with no separator, so
                        // getImageDir must already end with one.
                        String filePath = application.getAppManager().getPathManager().getImageDir() + "img_sharing_image_for_android.png";
                        AssetCopier.copy("img_sharing_image_for_android.png", filePath);
                        return filePath;
                    }
                })
                .subscribeOn(i11.b())
                .observeOn(j2.a())
                .subscribe(new dm0<String>() {
                    @Override
                    public void onSubscribe(wm d) {
                        disposables.a(d);
                    }

                    @Override
                    public void onNext(String path) {
                        dismissProgressDialog();

                        getUiHelper().shareFile(new File(path));

                        // The shared flag and ShareSuccessEvent are recorded right after shareFile
                        // is called.
                        application.getAppManager().getPreferences().setAppShared();

                        nq.c().k(new ShareSuccessEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.u(e.getMessage());
                        dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
