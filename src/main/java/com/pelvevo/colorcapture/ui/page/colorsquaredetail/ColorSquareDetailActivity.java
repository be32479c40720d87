/*
 * Shows a swipeable pager of color pages built from the color list and start index passed in the
 * intent, with toolbar buttons for back, a color-scheme dialog and an export menu. Each page is a
 * ColorSquareDetailView that the inner pager adapter creates from a ColorSquareDetailBean. The
 * activity reaches the page being shown through the adapter's getItemView and getBean, keyed by
 * the pager's current item. Export choices from the share dialog go through performShareAction,
 * which shares an image, shares text, copies to the clipboard, or saves after a storage permission
 * request. Screenshot work is tracked in a CompositeDisposable that onDestroy disposes.
 */
package com.pelvevo.colorcapture.ui.page.colorsquaredetail;

import android.Manifest;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.lz.base.ui.loopviewpager.LoopViewPager;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.ColorSquareDetailBean;
import com.pelvevo.colorcapture.ui.base.BaseActivity;
import com.pelvevo.colorcapture.ui.dialog.ColorSchemeDialogFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.viewpager.widget.PagerAdapter;
import unnamed.ColorCardUtils;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import unnamed.PermissionBuilder;
import unnamed.PermissionHandler;
import com.jakewharton.rxbinding2.view.RxView;
import unnamed.ScreenshotSaver;
import unnamed.ShareDialog;
import unnamed.ShareSelectDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import io.reactivex.schedulers.Schedulers;

public class ColorSquareDetailActivity extends BaseActivity {

    @BindView(R.id.back)
    public ImageView back;
    @BindView(R.id.color_scheme)
    public ImageView colorScheme;
    @BindView(R.id.export)
    public ImageView export;
    @BindView(R.id.content)
    public LoopViewPager content;
    @BindView(R.id.rl_status_bar)
    public RelativeLayout rlStatusBar;

    /**
     * Created on the first export click and reused after that; see showShareDialog.
     */
    public ShareSelectDialog shareDialog;
    /**
     * Holds the last color-scheme dialog together with the page index it was built for, so
     * showColorSchemeDialog can reuse it while the page is unchanged.
     */
    public ColorSchemeDialogFragment colorSchemeDialog;

    /**
     * Colors from the intent extra, one per page in the same order.
     */
    public List<Integer> colors;
    public ColorSquareDetailPagerAdapter pagerAdapter;
    /**
     * Page to open first; getIntExtra yields -1 when the extra is absent.
     */
    public int initialIndex;
    /**
     * Collects subscriptions from the screenshot share and save flows so onDestroy can cancel any
     * that are still running.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public boolean isImmersiveStatusBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Finishes through the activity transition API, so a shared-element return transition runs
        // when one was set up; otherwise it behaves like finish().
        supportFinishAfterTransition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_square_detail);
        // The flag is written only on the first visit; later visits skip the write.
        if (!app.getAppComponent().getSettings().hasOpenedColorSquareDetail()) {
            app.getAppComponent().getSettings().markColorSquareDetailOpened();
        }
        initialIndex = getIntent().getIntExtra("TO_COLOR_SQUARE_DETAIL_INDEX", -1);
        colors = getIntent().getIntegerArrayListExtra("TO_COLOR_SQUARE_DETAIL_COLOR");
        // The adapter is set before setCurrentItem so the pager knows the page count when it
        // selects the start page.
        pagerAdapter = new ColorSquareDetailPagerAdapter(colors);
        content.setAdapter(pagerAdapter);
        content.setCurrentItem(initialIndex);

        // Tint is recomputed on every scroll callback, and position is the leftmost visible page,
        // so while dragging from page 3 toward page 4 the icons keep page 3's filter until page 4
        // fully takes over.
        content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // tint the toolbar icons to stay readable on the current color
                ColorSquareDetailBean bean = pagerAdapter.getBean(position);
                if (bean != null) {
                    back.setColorFilter(bean.colorFilter);
                    colorScheme.setColorFilter(bean.colorFilter);
                    export.setColorFilter(bean.colorFilter);
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Clicks on the color-scheme icon open the dialog through this stream; throttleFirst
        // passes the first click and drops any others in the next two seconds, so rapid taps
        // cannot stack dialogs.
        RxView.clicks(colorScheme)
                .throttleFirst(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onColorSchemeClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending screenshot subscriptions, so their callbacks do not reach
        // views or show toasts after destruction.
        disposables.dispose();
    }

    private void onColorSchemeClick(Object unused) throws Exception {
        showColorSchemeDialog();
    }

    /**
     * Receives taps from the share dialog's list: the tapped item's type picks the branch in
     * performShareAction, and then the dialog closes.
     */
    private void onShareOptionSelected(BaseQuickAdapter adapter, View view, int position) {
        ShareDialog.ShareItem item = (ShareDialog.ShareItem) adapter.getItem(position);
        performShareAction(item.type);
        shareDialog.dismiss();
    }

    /**
     * 处理颜色块详情页面点击事件
     *
     * @param view 控件
     */
    @OnClick({
            R.id.back,
            R.id.color_scheme,
            R.id.export
    })
    public void onViewClick(View view) {
        // color_scheme is listed in the annotation but falls to default here; its dialog opens
        // through the throttled click stream set up in onCreate.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.export:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Each branch works on the page view stored for the pager's current item: 1 shares it as an
     * image, 2 shares getColorContent as text, 3 copies getCopyColorContent, and 4 saves the image
     * once storage permission is granted; any other value does nothing.
     */
    public final void performShareAction(int action) {
        switch (action) {
            case 1:
                // share the current page as an image
                shareColorImage(pagerAdapter.getItemView(content.getCurrentItem()));
                break;
            case 2:
                // share the color values as text
                getUiHelper().shareText(pagerAdapter.getItemView(content.getCurrentItem()).getColorContent());
                break;
            case 3: {
                // copy the color values to the clipboard
                ColorCardUtils.copyToClipboard(this, "ColorSquareDetail", pagerAdapter.getItemView(content.getCurrentItem()).getCopyColorContent());
                break;
            }
            case 4: {
                // save the current page to storage
                requestSavePermission(pagerAdapter.getItemView(content.getCurrentItem()));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Asks for external storage read and write before saving; saving runs only from onGranted, and
     * onDenied does nothing here.
     */
    public final void requestSavePermission(final View view) {
        PermissionBuilder.with(this)
                .setMessage(R.string.save_to_storage_permission_describe)
                .setTitle(R.string.app_setting_dialog_title)
                .setRationale(R.string.save_to_storage_permission_describe)
                .setPermissions(4,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE})
                .request(new PermissionHandler.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        saveColorImage(view);
                    }

                    @Override
                    public void onDenied() {

                    }
                });
    }

    /**
     * The view is written to a file. The result then moves to Schedulers.io(), waits 300 ms and returns to
     * the main thread before sharing. The loading indicator is cleared on either an item or an
     * error.
     */
    public final void shareColorImage(View view) {
        showLoading();
        ScreenshotSaver
                .saveViewAsFile(view)
                .observeOn(Schedulers.io())
                .delay(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registering the disposable lets onDestroy cancel the file write or the
                        // 300 ms delay, so onNext is not reached after the activity is destroyed.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String path) {
                        hideLoading();
                        // The emitted string is taken as the path of the image file just written.
                        getUiHelper().shareImageFile(new File(path));
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // The throwable's message is shown as-is in a short toast.
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * The loading indicator is cleared on completion or error, and the emitted path is not used.
     */
    public final void saveColorImage(View view) {
        showLoading();
        ScreenshotSaver
                .saveViewAndNotify(view)
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered for the same reason as in shareColorImage: onDestroy disposes
                        // it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String path) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        ToastUtils.showShort(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    /**
     * Opens the color-scheme dialog for the current page, built from that page's bean color and
     * its index.
     */
    public final void showColorSchemeDialog() {
        // recreate the dialog only when the current page changed
        if (colorSchemeDialog == null || colorSchemeDialog != null && colorSchemeDialog.colorIndex != content.getCurrentItem()) {
            // For example, a dialog built on page 2 is reused while the pager stays on 2; after a
            // swipe to page 5, colorIndex 2 differs from 5, so a new dialog is built for page 5's
            // color.
            colorSchemeDialog = ColorSchemeDialogFragment.newInstance(pagerAdapter.getBean(content.getCurrentItem()).color, content.getCurrentItem());
        }
        // Showing a fragment that is already added throws IllegalStateException, so an attached
        // instance is dismissed first.
        if (colorSchemeDialog.isAdded()) {
            colorSchemeDialog.dismiss();
        }
        colorSchemeDialog.show(getSupportFragmentManager(), "colorSchemeDialogFragment");
    }

    /**
     * Builds the export menu once with the color-detail items and routes item taps to
     * onShareOptionSelected; later calls show the same instance.
     */
    public final void showShareDialog() {
        if (shareDialog == null) {
            shareDialog = new ShareSelectDialog();
            shareDialog.setItems(ShareSelectDialog.colorDetailItems());
            shareDialog.setItemClickListener((adapter, view, position) -> onShareOptionSelected(adapter, view, position));
        }
        shareDialog.show(getSupportFragmentManager(), "shareSelectDialog");
    }


    /**
     * Builds one bean per color in order and creates page views on demand, recording each created
     * view by position so the activity can reach the page being shown.
     */
    public class ColorSquareDetailPagerAdapter extends PagerAdapter {

        /**
         * Indexed by page position; each bean also holds that page's info-panel state.
         */
        public List<ColorSquareDetailBean> beans = new ArrayList<>();
        /**
         * Maps each position to the view most recently made for it by instantiateItem.
         */
        public SparseArray<ColorSquareDetailView> itemViews;

        public ColorSquareDetailPagerAdapter(List<Integer> colors) {
            itemViews = new SparseArray<>(beans.size());
            for (Integer color : colors) {
                beans.add(new ColorSquareDetailBean(color));
            }
        }

        @Override
        public int getCount() {
            return beans == null ? 0 : beans.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view is built on every request and filled from the bean at that position.
            ColorSquareDetailView detailView = new ColorSquareDetailView(ColorSquareDetailActivity.this, getBean(position));
            initItem(detailView, position);
            // put replaces any earlier view for this position, so getItemView returns the latest
            // one.
            this.itemViews.put(position, detailView);
            container.addView(detailView);
            return detailView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        public ColorSquareDetailBean getBean(int position) {
            // List.get throws IndexOutOfBoundsException for a position outside 0 to count-1.
            return beans.get(position);
        }

        public ColorSquareDetailView getItemView(int position) {
            // Returns null for a position whose page has not been instantiated yet.
            return itemViews != null ? itemViews.get(position) : null;
        }

        public final void initItem(ColorSquareDetailView view, int position) {
            LinearLayout colorInfo = view.findViewById(R.id.color_info);
            ColorSquareDetailBean bean = beans.get(position);
            // Visibility comes from the bean rather than the view, so a page rebuilt after
            // scrolling away shows the panel as the user left it.
            setInfoVisible(colorInfo, bean.isShowInfo);

            // tapping the page toggles the color info panel
            view.setOnClickListener(v -> toggleInfo(bean, colorInfo, v));
        }

        private void toggleInfo(ColorSquareDetailBean bean, LinearLayout colorInfo, View view) {
            // The flag is flipped on the shared bean, so a later instantiateItem for this position
            // sees the new state.
            bean.isShowInfo = !bean.isShowInfo;
            setInfoVisible(colorInfo, bean.isShowInfo);
        }

        public final void setInfoVisible(View view, boolean isVisible) {
            if (isVisible) {
                view.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the panel's space in the layout, so the rest of the page does
                // not shift when the info is hidden.
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

}
