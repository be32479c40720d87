/*
 * Screen that shows a share image with rounded corners and, on request, copies the same image from
 * assets into the app's image directory on an IO thread, then hands the file to the share helper.
 * Subscriptions are collected and disposed in onDestroy, which also hides a view tagged as the
 * status bar under the decor view. A successful copy marks the app as shared and posts
 * ShareSuccessEvent. The analytics event is logged as soon as the copy starts.
 */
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
import io.reactivex.Observer;
import io.reactivex.Observable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import android.graphics.drawable.Drawable;
import io.reactivex.functions.Function;

public class ShareAppActivity extends BaseActivity {

    @BindView(R.id.image)
    public ImageView image;

    /**
     * Holds the copy subscription so onDestroy can cancel it. Its onNext and onError touch the UI
     * and would otherwise run after the activity is gone.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView.
        new StatusBarHelper(getWindow()).apply();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);

        // The pixel size comes from the dp20 dimension and is passed to RoundedCorners when the
        // image is loaded.
        int dp15 = getResources().getDimensionPixelOffset(R.dimen.dp20);
        // Glide.with(this) ties the request to this activity's lifecycle, so the load stops when
        // the activity is destroyed.
        RequestBuilder<Drawable> optionalTransform = Glide.with(this)
                .load(R.drawable.img_sharing_image_for_android)
                .transform(new RoundedCorners(dp15));
        optionalTransform.into(image);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();

        // The decor view's first child is cast to ViewGroup. findViewWithTag checks contentView
        // itself and its whole subtree for the tag.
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

                // Logged right after saveAndShare returns. That is before the background copy
                // finishes, and the event is logged whether or not the copy succeeds.
                application.getAppComponent().getAnalyticsManager().logShareApp();
                break;
            default:
                break;
        }
    }

    public final void saveAndShare() {
        showLoading();

        // just(1) only starts the chain, and its value is ignored. map does the asset copy on an
        // IO thread, and the observer runs on the main thread, where it can update the UI.
        Observable.just(1)
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(Integer integer) throws Exception {
                        // The destination is the configured image directory plus a fixed file
                        // name, so every share writes to the same path.
                        String filePath = application.getAppComponent().getFileConfig().getImageDir() + File.separator + "img_sharing_image_for_android.png";
                        AssetCopier.copy("img_sharing_image_for_android.png", filePath);
                        return filePath;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added so onDestroy can dispose it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String path) {
                        hideLoading();

                        getUiHelper().shareImageFile(new File(path));

                        // The shared flag and ShareSuccessEvent are recorded right after the share
                        // is called.
                        application.getAppComponent().getSettings().setAppShared();

                        EventBus.getDefault().post(new ShareSuccessEvent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike onNext, this path sets no shared flag and posts no event.
                        ToastUtils.showShort(e.getMessage());
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
}
