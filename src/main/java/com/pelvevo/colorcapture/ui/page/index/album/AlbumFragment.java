/*
 * Shows local album images in a two-column grid, one folder at a time, and opens a palette page
 * when a parsed image is tapped. Every load first asks for the storage permissions through
 * PermissionBuilder. Folder loads run through AlbumFolderLoadCallback and AlbumFolderObserver, and
 * page loads through AlbumImageLoadCallback and AlbumImageObserver; all of them read and write
 * this fragment's public fields. selectedFolder is the shared state: its data, loadIndex and
 * loadSize decide what the adapter shows and when load-more stops.
 */
package com.pelvevo.colorcapture.ui.page.index.album;

import android.Manifest;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.dao.PaletteBean;
import com.pelvevo.colorcapture.bean.pojo.AlbumImageBean;
import com.pelvevo.colorcapture.bean.pojo.AlbumImageFolderBean;
import com.pelvevo.colorcapture.ui.view.AlbumColorView;
import com.pelvevo.colorcapture.ui.view.ToolbarView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumImageAdapter;
import unnamed.AlbumImageLoader;
import unnamed.BaseFragment;
import unnamed.ColorUtils;
import unnamed.FolderPopupWindow;
import unnamed.PaletteFactory;
import unnamed.PermissionBuilder;
import unnamed.PermissionHandler;
import pub.devrel.easypermissions.AfterPermissionGranted;
import unnamed.ProgressDialogFragment;
import unnamed.SuffixUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 本地相册
 */
public class AlbumFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    public ToolbarView toolbarView;

    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    public AlbumImageAdapter imageAdapter;

    public ProgressDialogFragment progressDialog;

    /**
     * Attached to this fragment in onContentViewCreated and released in onDestroyView.
     */
    public AlbumImageLoader albumModel = new AlbumImageLoader();

    public FolderPopupWindow folderPopup;

    /**
     * Written when the toolbar title toggles the popup; the toggle itself decides by
     * folderPopup.isShowing(), not by this flag.
     */
    public boolean folderPopupShowing = false;

    /**
     * Stays null until the first folder load delivers a non-empty list; the refresh listener
     * checks for that and reloads the folders instead.
     */
    public AlbumImageFolderBean selectedFolder;

    public CompositeDisposable disposables = new CompositeDisposable();


    /**
     * EasyPermissions calls a method annotated with a request code once every permission asked
     * under that code is granted; loadAlbumFolders asks under code 2, so this path loads the
     * folders again with the progress dialog.
     */
    @AfterPermissionGranted(2)
    private void initAlbumWithPermission() {
        loadAlbumFolders(true);
    }

    /**
     * Reloads only the selected folder after a swipe, asking for the storage permissions under
     * request code 3 and reacting to the count that reloadImagesAsync emits.
     */
    @AfterPermissionGranted(3)
    private void swipeRefreshAlbumWithPermission() {
        PermissionBuilder.with(this).setTitle(R.string.app_setting_dialog_title).setRationale(R.string.album_storage_permission_describe).
                setMessage(R.string.album_storage_permission_describe).setPermissions(3, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new PermissionHandler.PermissionCallback() {
            @Override
            public void onGranted() {
                // no loading more while the selected folder is reloaded
                imageAdapter.getLoadMoreModule().setEnableLoadMore(false);
                albumModel.reloadImagesAsync(selectedFolder).subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(Integer integer) {
                        // The reloaded folder's data replaces the whole list; load-more is
                        // switched back on here and in onError, so a failed reload does not leave
                        // it off.
                        imageAdapter.setList(AlbumImageAdapter.convertToItems(selectedFolder.data));
                        swipeRefreshLayout.setRefreshing(false);
                        imageAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        // fewer images than a page: nothing more to load
                        if (integer < selectedFolder.loadSize) {
                            imageAdapter.getLoadMoreModule().loadMoreEnd(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        swipeRefreshLayout.setRefreshing(false);
                        imageAdapter.getLoadMoreModule().setEnableLoadMore(true);
                        e.printStackTrace();
                        // The dialog cannot be cancelled by back or by an outside touch; only its
                        // confirm button closes it.
                        new android.app.AlertDialog.Builder(getContext())
                                .setMessage(e.getMessage())
                                .setCancelable(false)
                                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                                    dialog.dismiss();
                                }).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }

            @Override
            public void onDenied() {
            }
        });
    }

    /**
     * Load-more passes reset false, so the callback's refresh flag is false for page loads.
     */
    private void loadMoreImages() {
        loadFolderImagesWithPermission(false);
    }


    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_album, container, false);
    }

    /**
     * albumModel is attached before initViews, because the last step of initViews can already
     * start a folder load through it.
     */
    @Override
    public void onContentViewCreated(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, View contentView) {
        super.onContentViewCreated(inflater, container, savedInstanceState, contentView);
        albumModel.attach(this);
        initViews();
        initToolbar();
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the fragment's state has been
     * saved, which can happen by the time onDestroyView runs.
     */
    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Precondition: v is a grid item layout holding cv_color0 to cv_color4. The list keeps that order,
     * one hex string per swatch, so it always has five entries.
     */
    public final List<String> collectPaletteColors(View v) {
        List<String> colors = new ArrayList<>();
        AlbumColorView view1 = v.findViewById(R.id.cv_color0);
        AlbumColorView view2 = v.findViewById(R.id.cv_color1);
        AlbumColorView view3 = v.findViewById(R.id.cv_color2);
        AlbumColorView view4 = v.findViewById(R.id.cv_color3);
        AlbumColorView view5 = v.findViewById(R.id.cv_color4);
        colors.add(ColorUtils.toHex(view1.getColor()));
        colors.add(ColorUtils.toHex(view2.getColor()));
        colors.add(ColorUtils.toHex(view3.getColor()));
        colors.add(ColorUtils.toHex(view4.getColor()));
        colors.add(ColorUtils.toHex(view5.getColor()));
        return colors;
    }

    /**
     * Builds the popup, grid, adapter, empty view and load-more view, then wires the listeners and
     * requests the first folder load; bindListeners runs after folderPopup and imageAdapter exist
     * because it registers listeners on both.
     */
    public final void initViews() {
        folderPopup = new FolderPopupWindow(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        imageAdapter = new AlbumImageAdapter(getContext());
        recyclerView.setAdapter(imageAdapter);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_album_list_empty, null);
        imageAdapter.setEmptyView(emptyView);
        imageAdapter.getLoadMoreModule().setLoadMoreView(new SimpleLoadMoreView());
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no folder chosen yet, a refresh reloads all folders with the progress
                // dialog; the all-images folder reloads the folders without it, and any other
                // folder reloads only its own images.
                if (selectedFolder == null || TextUtils.isEmpty(selectedFolder.albumFolderName)) {
                    loadAlbumFolders(true);
                    return;
                }
                if (selectedFolder.albumFolderName.equals("ColorCapture_Album_Folder_Name_All")) {
                    loadAlbumFolders(false);
                } else {
                    swipeRefreshAlbumWithPermission();
                }
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds a 25dp bottom gap under the last row of the two-column grid: with 7 items
                // only position 6 gets it, and with 8 items positions 6 and 7 both do.
                if (imageAdapter != null && imageAdapter.getItemCount() > 0) {
                    int itemPosition = parent.getChildAdapterPosition(view);
                    boolean notEven = imageAdapter.getItemCount() % 2 != 0;
                    int bottomOffset = SizeUtils.dp2px(25f);
                    if (notEven) {
                        if (itemPosition == imageAdapter.getItemCount() - 1) {
                            outRect.bottom = bottomOffset;
                        }
                    } else {
                        if (itemPosition == imageAdapter.getItemCount() - 1 || itemPosition == imageAdapter.getItemCount() - 2) {
                            outRect.bottom = bottomOffset;
                        }
                    }
                }
            }
        });
        bindListeners();
        initAlbumWithPermission();
    }

    /**
     * Request code 2 matches the annotation on initAlbumWithPermission; showProgress travels in
     * AlbumFolderLoadCallback to its observer, so the dialog is dismissed only when it was shown.
     */
    public final void loadAlbumFolders(boolean showProgress) {
        PermissionBuilder.with(this).setTitle(R.string.app_setting_dialog_title).setRationale(R.string.album_storage_permission_describe).
                setMessage(R.string.album_storage_permission_describe).setPermissions(2, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new AlbumFolderLoadCallback(this, showProgress));
    }


    public final void bindListeners() {
        folderPopup.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen folder becomes selectedFolder before any load, because
                // AlbumImageLoadCallback and its observer read it from the fragment.
                selectedFolder = (AlbumImageFolderBean) adapter.getItem(position);
                folderPopup.dismiss();
                // A folder whose loadIndex is below 10 is loaded through the permission request
                // with reset true; otherwise the data it already holds is shown directly. Either
                // way the grid then scrolls back to the top.
                if (selectedFolder.loadIndex < 10) {
                    loadFolderImagesWithPermission(true);
                } else {
                    imageAdapter.setList(AlbumImageAdapter.convertToItems(selectedFolder.data));
                }
                recyclerView.scrollToPosition(0);
            }
        });
        imageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AlbumImageBean imageBean = (AlbumImageBean) adapter.getItem(position);
                LogUtils.i(imageBean);
                // Images not marked as loaded only show a toast; loaded ones open the palette page
                // with the swatch views of the tapped item.
                if (imageBean.isIsLoad()) {
                    navigateToPalette(view, imageBean.getMediaId());
                } else {
                    ToastUtils.showShort(R.string.failure_img_parsing);
                }
            }
        });
        // Each load-more request goes through loadMoreImages, which means a permission check and
        // then a non-reset load of selectedFolder.
        imageAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadMoreImages);
        imageAdapter.getLoadMoreModule().setEnableLoadMore(true);
    }

    public void initToolbar() {
        toolbarView.setTitleArrowVisible(true);
        toolbarView.setLlTitleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's own isShowing decides the toggle, so a popup closed some other way
                // still opens on the next tap.
                if (!folderPopup.isShowing()) {
                    folderPopup.showAsDropDown(toolbarView);
                    folderPopupShowing = true;
                } else {
                    folderPopup.dismiss();
                    folderPopupShowing = false;
                }
            }
        });
    }

    /**
     * reset becomes AlbumImageLoadCallback.refresh; that callback turns swipe-refresh off for the
     * load, and AlbumImageObserver turns it back on after success or error.
     */
    public final void loadFolderImagesWithPermission(boolean reset) {
        PermissionBuilder.with(this).setTitle(R.string.app_setting_dialog_title).setRationale(R.string.album_storage_permission_describe).
                setMessage(R.string.album_storage_permission_describe).setPermissions(3, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).request(new AlbumImageLoadCallback(this, reset));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * The dialog fragment is created once and reused; each call shows it again under the same tag.
     */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialogFragment();
        }
        progressDialog.show(getActivity().getSupportFragmentManager(), "progressDialogFragment");
    }


    /**
     * Builds a PaletteBean from the five swatch colors of the tapped item and the image's content
     * URI, made by appending mediaId to the external images URI, then opens the photo page with
     * it.
     */
    public final void navigateToPalette(View view, String mediaId) {
        String colorSuffix = SuffixUtils.getNameSuffix();
        PaletteBean paletteBean = PaletteFactory.create("0", 1L, getString(R.string.album_color_selection_zh) + colorSuffix, getString(R.string.album_color_selection) + colorSuffix, getString(R.string.default_color_card_describe), 6, collectPaletteColors(view), Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mediaId).toString());
        getUiHelper().openPhotoPage(2, paletteBean);
    }


    @Override
    public void onDestroyView() {
        // Clearing disposables disposes every load subscription the observers added; the popup and
        // progress dialog are also closed so they do not outlive the view.
        super.onDestroyView();
        disposables.clear();
        albumModel.release();
        if (folderPopup != null && folderPopup.isShowing()) {
            folderPopup.dismiss();
        }
        dismissProgressDialog();
    }


}
