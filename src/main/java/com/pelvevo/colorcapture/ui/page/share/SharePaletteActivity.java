/*
 * Screen that draws a color list and a source image in one of five share layouts, then saves the
 * drawn layout or shares it. Colors and the image path arrive as intent extras. A pager adapter
 * builds one holder per layout and caches it, and selectStyle keeps the pager page, currentStyle
 * and the five toggle buttons in step. The image's bounds pick the first layout. Save and share
 * first request storage permissions, then turn contentLayout into a file through ScreenshotSaver.
 * Their subscriptions go into a CompositeDisposable that is disposed in onDestroy.
 */
package com.pelvevo.colorcapture.ui.page.share;

import android.Manifest;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.page.share.viewholder.CircleColorViewHolder;
import com.pelvevo.colorcapture.ui.page.share.viewholder.CircleViewHolder;
import com.pelvevo.colorcapture.ui.page.share.viewholder.HorizontalViewHolder;
import com.pelvevo.colorcapture.ui.page.share.viewholder.VerticalLeftViewHolder;
import com.pelvevo.colorcapture.ui.page.share.viewholder.VerticalRightViewHolder;
import com.pelvevo.colorcapture.ui.view.CheckImageSquareView;
import com.pelvevo.colorcapture.ui.view.NoScrollViewPager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseDialogFragment;
import unnamed.PermissionBuilder;
import unnamed.PermissionHandler;
import unnamed.ProgressDialogFragment;
import com.blankj.utilcode.util.ScreenUtils;
import unnamed.ScreenshotSaver;
import unnamed.ShareEvent;
import unnamed.ShareStyleHolder;
import android.webkit.URLUtil;
import io.reactivex.Observer;
import androidx.viewpager.widget.PagerAdapter;
import com.blankj.utilcode.util.KeyboardUtils;
import io.reactivex.disposables.CompositeDisposable;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.disposables.Disposable;

public class SharePaletteActivity extends BaseActivity {

    @BindView(R.id.layout_style_horizontal)
    public CheckImageSquareView layoutStyleHorizontalBtn;
    @BindView(R.id.layout_style_vertical_left)
    public CheckImageSquareView layoutStyleVerticalLeftBtn;
    @BindView(R.id.layout_style_vertical_right)
    public CheckImageSquareView layoutStyleVerticalRightBtn;
    @BindView(R.id.layout_style_circle_color)
    public CheckImageSquareView layoutStyleCircleColorBtn;
    @BindView(R.id.layout_style_circle)
    public CheckImageSquareView layoutStyleCircleBtn;
    @BindView(R.id.share)
    public TextView share;
    @BindView(R.id.content_layout)
    public View contentLayout;
    @BindView(R.id.content)
    public NoScrollViewPager content;
    @BindView(R.id.notice)
    public TextView notice;

    /**
     * Created in onCreate. releaseCurrentHolder checks it for null because the keyboard listener
     * is registered before it is assigned.
     */
    public PaletteAdapter adapter;
    /**
     * Read from the INTENT_COLORS extra. The same list reference is passed to the adapter and on
     * to every holder.
     */
    public List<Integer> colors;
    /**
     * Index of the chosen layout, 0 to 4. It is also the pager position and the adapter's holder
     * key.
     */
    public int currentStyle;
    public String imgPath;

    /**
     * Collects save and share subscriptions from onSubscribe so onDestroy can cancel them.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Each pager position maps to a fixed holder type. The holder is built the first time its
     * position is instantiated and then kept in holders, so leaving a page and coming back reuses
     * the same views and any edits made in them instead of rebuilding them.
     */
    public class PaletteAdapter extends PagerAdapter {
        /**
         * One page per layout style.
         */
        public int pageCount = 5;

        public List<Integer> colors;
        public String imgPath;

        /**
         * Keyed by pager position. No shown code removes entries, so a holder lives as long as the
         * adapter.
         */
        public Map<Integer, ShareStyleHolder> holders;

        public PaletteAdapter(List<Integer> colors, String imgPath) {
            this.colors = colors;

            this.imgPath = imgPath;

            holders = new HashMap<>();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the root view itself, so comparing identity is enough.
            return view == object;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Position 0, and any position not listed, builds the horizontal layout through the
            // default branch.
            if (!holders.containsKey(position)) {
                switch (position) {
                    case 1:
                        VerticalLeftViewHolder verticalLeftViewHolder = new VerticalLeftViewHolder(container, application, colors, imgPath);
                        holders.put(position, verticalLeftViewHolder);
                        break;
                    case 2:
                        VerticalRightViewHolder verticalRightViewHolder = new VerticalRightViewHolder(container, application, colors, imgPath);
                        holders.put(position, verticalRightViewHolder);
                        break;
                    case 3:
                        CircleViewHolder circleViewHolder = new CircleViewHolder(container, application, colors, imgPath);
                        holders.put(position, circleViewHolder);
                        break;
                    case 4:
                        CircleColorViewHolder circleColorViewHolder = new CircleColorViewHolder(container, application, colors, imgPath);
                        holders.put(position, circleColorViewHolder);
                        break;
                    default:
                        HorizontalViewHolder horizontalViewHolder = new HorizontalViewHolder(container, application, colors, imgPath);
                        holders.put(position, horizontalViewHolder);
                }
            }

            // The cached root is re-added here. It must have been removed by destroyItem first, or it would
            // still have a parent.
            container.addView(holders.get(position).rootView);

            return holders.get(position).rootView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the root view. The holder stays cached for the next instantiateItem.
            container.removeView((View) object);
        }
    }

    @Override
    public boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Overridden so every call to finish, including the one from the back button, plays the
     * slide-down exit transition.
     */
    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition must come after finish to change the exit animation.
        finishAnimation();
    }

    public void finishAnimation() {

        overridePendingTransition(R.anim.activity_default, R.anim.activity_bottom_out);
    }

    public void startAnimation() {

        overridePendingTransition(R.anim.activity_bottom_in, R.anim.activity_default);
    }

    public boolean isSwipeBackEnabled() {
        return true;
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    public int getBackgroundColor() {
        return getResources().getColor(R.color.pale_grey);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // Sets the slide-up enter transition for this launch.
        startAnimation();
        getWindow().getDecorView().setBackgroundColor(getBackgroundColor());
        // Closing the keyboard ends logo editing on the shown page.
        KeyboardUtils.registerSoftInputChangedListener(this, height -> {
            if (height == 0) releaseCurrentHolder();
        });

        // Unchecked cast: the extra must be a Serializable List<Integer>. If the extra is missing,
        // the value is null, and that null is passed to the adapter and holders.
        colors = (List<Integer>) getIntent().getSerializableExtra("INTENT_COLORS");
        imgPath = getIntent().getStringExtra("INTENT_IMG_PATH");

        adapter = new PaletteAdapter(colors, imgPath);
        content.setAdapter(adapter);
        // With five pages, a limit of 5 keeps every page alive, so all five holders get built and
        // stay attached while the user switches styles.
        content.setOffscreenPageLimit(5);

        // Runs after setAdapter, so setCurrentItem in selectStyle has pages to move to.
        decideLayoutOrientation(imgPath);

        com.blankj.utilcode.util.LogUtils.i(application.getAppComponent().getSettings().isShareNoticeShown());
        // The notice shows only on the first visit, which marks it as shown. Later visits hide it
        // at once. A ShareEvent can also hide it.
        if (application.getAppComponent().getSettings().isShareNoticeShown()) {
            notice.setVisibility(View.GONE);
        } else {
            notice.setVisibility(View.VISIBLE);
            application.getAppComponent().getSettings().setShareNoticeShown();
        }

        // getScreenHeight returns pixels, so the share button is hidden only on screens under 400
        // px tall. Save stays available.
        if (ScreenUtils.getScreenHeight() < 400) {
            share.setVisibility(View.GONE);
        }
    }

    public final void decideLayoutOrientation(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (URLUtil.isValidUrl(filePath)) {
            try {
                Uri imageUri = Uri.parse(filePath);
                // try-with-resources closes the stream. A failure to open the stream is an
                // IOException and ends up in the catch below.
                try (InputStream ism = getContentResolver().openInputStream(imageUri)) {
                    BitmapFactory.decodeStream(ism, null, options);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            BitmapFactory.decodeFile(filePath, options);
        }
        int width = options.outWidth;
        int height = options.outHeight;
        if (width > height) {
            selectStyle(0);
        } else {
            selectStyle(1);
        }
    }

    /**
     * Calls refresh on the holder of the shown style. This needs that holder to exist already in
     * holders, because get returns null for a position not yet built.
     */
    public void releaseCurrentHolder() {

        if (adapter != null) {
            adapter.holders.get(currentStyle).refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels any save or share still running so its callbacks do not reach this destroyed
        // activity.
        disposables.dispose();
    }

    @OnClick({R.id.back, R.id.save, R.id.share,
            R.id.layout_style_horizontal, R.id.layout_style_vertical_left,
            R.id.layout_style_vertical_right,
            R.id.layout_style_circle_color, R.id.layout_style_circle,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_style_horizontal:
                selectStyle(0);
                break;
            case R.id.layout_style_vertical_left:
                selectStyle(1);
                break;
            case R.id.layout_style_vertical_right:
                selectStyle(2);
                break;
            case R.id.layout_style_circle:
                // Non-VIP users are sent to the pay page with 11 as its argument, but the style
                // below is still selected either way.
                if (!application.getAppComponent().getAccountManager().isVip()) {
                    getUiHelper().openProPayPage(11);
                }
                selectStyle(3);
                break;
            case R.id.layout_style_circle_color:
                if (!application.getAppComponent().getAccountManager().isVip()) {
                    getUiHelper().openProPayPage(11);
                }
                selectStyle(4);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.save:
                // false saves to the album and true shares. Both go through the storage permission
                // request first.
                checkPermissionThen(false);
                break;
            case R.id.share:
                checkPermissionThen(true);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for write and read external storage with request code 4. On grant, it shows a progress
     * dialog, starts the save or share, and dismisses the dialog when that call returns.
     * showLoading inside the call covers the asynchronous part. A denial does nothing.
     */
    public final void checkPermissionThen(boolean isShare) {
        PermissionBuilder.with(this)
                .setTitle(R.string.app_setting_dialog_title)
                .setRationale(R.string.save_to_storage_permission_describe)
                .setMessage(R.string.save_to_storage_permission_describe)
                .setPermissions(4,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
                .request(new PermissionHandler.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        BaseDialogFragment dialogFragment = new ProgressDialogFragment();
                        dialogFragment.show(getSupportFragmentManager(), "");

                        if (isShare) {
                            shareView(SharePaletteActivity.this, contentLayout);
                        } else {
                            saveViewToAlbum(SharePaletteActivity.this, contentLayout);
                        }

                        dialogFragment.dismiss();
                    }

                    @Override
                    public void onDenied() {

                    }
                });
    }

    /**
     * Renders the view to a file through ScreenshotSaver and passes the file to the share helper.
     * Errors only hide the loading indicator and are logged.
     */
    public final void shareImage(View view) {

        showLoading();
        ScreenshotSaver.saveViewAsFile(view)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String savePath) {
                        hideLoading();

                        getUiHelper().shareImageFile(new File(savePath));
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        com.blankj.utilcode.util.LogUtils.e(e);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The loading indicator is hidden when the save stream completes or fails, not in onNext. The
     * saved path is not used here.
     */
    public final void saveImage(View view) {
        showLoading();

        ScreenshotSaver.saveViewAndNotify(view)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String savePath) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        com.blankj.utilcode.util.LogUtils.e(e);
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Styles map 0 horizontal, 1 vertical-left, 2 vertical-right, 3 circle and 4 circle-color, the
     * same order as the adapter positions. For each of 0 to 4, exactly one button is checked. Any
     * other value still sets currentStyle and moves the pager but changes no buttons.
     */
    public final void selectStyle(int style) {
        currentStyle = style;
        content.setCurrentItem(style);
        switch (style) {
            case 1:
                layoutStyleHorizontalBtn.setChecked(false);
                layoutStyleVerticalLeftBtn.setChecked(true);
                layoutStyleVerticalRightBtn.setChecked(false);
                layoutStyleCircleColorBtn.setChecked(false);
                layoutStyleCircleBtn.setChecked(false);

                break;
            case 2:
                layoutStyleHorizontalBtn.setChecked(false);
                layoutStyleVerticalLeftBtn.setChecked(false);
                layoutStyleVerticalRightBtn.setChecked(true);
                layoutStyleCircleColorBtn.setChecked(false);
                layoutStyleCircleBtn.setChecked(false);

                break;
            case 3:
                layoutStyleHorizontalBtn.setChecked(false);
                layoutStyleVerticalLeftBtn.setChecked(false);
                layoutStyleVerticalRightBtn.setChecked(false);
                layoutStyleCircleColorBtn.setChecked(false);
                layoutStyleCircleBtn.setChecked(true);

                break;
            case 4:
                layoutStyleHorizontalBtn.setChecked(false);
                layoutStyleVerticalLeftBtn.setChecked(false);
                layoutStyleVerticalRightBtn.setChecked(false);
                layoutStyleCircleColorBtn.setChecked(true);
                layoutStyleCircleBtn.setChecked(false);

                break;
            case 0:
                layoutStyleHorizontalBtn.setChecked(true);
                layoutStyleVerticalLeftBtn.setChecked(false);
                layoutStyleVerticalRightBtn.setChecked(false);
                layoutStyleCircleColorBtn.setChecked(false);
                layoutStyleCircleBtn.setChecked(false);
        }
    }

    /**
     * Runs on the main thread and hides the first-visit notice when any ShareEvent is posted. The
     * null check covers a notice field that is no longer bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleNoticeVisibility(ShareEvent event) {
        if (notice != null && notice.getVisibility() == View.VISIBLE) {
            notice.setVisibility(View.GONE);
        }
    }

    /**
     * Static wrappers that forward to the instance methods. The permission callback calls them
     * with SharePaletteActivity.this.
     */
    public static void shareView(SharePaletteActivity ref, View view) {
        ref.shareImage(view);
    }

    public static void saveViewToAlbum(SharePaletteActivity ref, View view) {
        ref.saveImage(view);
    }

}
