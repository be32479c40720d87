/*
 * When the storage permission is granted, turns off swipe-refresh and subscribes an
 * AlbumImageObserver to a page load of the fragment's selectedFolder; a denial does nothing.
 */
package com.pelvevo.colorcapture.ui.page.index.album;

import unnamed.PermissionHandler;

class AlbumImageLoadCallback implements PermissionHandler.PermissionCallback {

    public final AlbumFragment fragment;
    public final boolean refresh;

    public AlbumImageLoadCallback(AlbumFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onGranted() {
        // Swipe-refresh stays off until the observer's onNext or onError turns it back on.
        fragment.swipeRefreshLayout.setEnabled(false);
        fragment.albumModel.loadImagesAsync(fragment.selectedFolder).subscribe(new AlbumImageObserver(this));
    }

    @Override
    public void onDenied() {
    }
}
