/*
 * Handles the storage-permission result for a folder load: when granted it shows the fragment's
 * progress dialog if showProgress is set and subscribes an AlbumFolderObserver to the folder list;
 * when denied it only stops a running swipe-refresh spinner.
 */
package com.pelvevo.colorcapture.ui.page.index.album;

import unnamed.PermissionHandler;

class AlbumFolderLoadCallback implements PermissionHandler.PermissionCallback {

    public final AlbumFragment fragment;
    public final boolean showProgress;

    public AlbumFolderLoadCallback(AlbumFragment fragment, boolean showProgress) {
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    @Override
    public void onGranted() {
        if (showProgress) {
            fragment.showProgressDialog();
        }
        fragment.albumModel.loadFolders().subscribe(new AlbumFolderObserver(this));
    }

    @Override
    public void onDenied() {
        if (fragment.swipeRefreshLayout.isRefreshing()) {
            fragment.swipeRefreshLayout.setRefreshing(false);
        }
    }
}
