/*
 * Receives the folder list loaded through AlbumFolderLoadCallback and puts the first folder into
 * the fragment's grid and folder popup. It reads the fragment and the showProgress flag from that
 * callback, so it dismisses the dialog only when the callback showed one. Its subscription goes
 * into the fragment's CompositeDisposable, which lets onDestroyView cancel it.
 */
package com.pelvevo.colorcapture.ui.page.index.album;

import android.app.AlertDialog;

import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.AlbumImageFolderBean;

import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.AlbumImageAdapter;

class AlbumFolderObserver implements Observer<List<AlbumImageFolderBean>> {

    private final AlbumFolderLoadCallback loadCallback;

    public AlbumFolderObserver(AlbumFolderLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registering the subscription here lets onDestroyView clear a pending load before the
        // views it touches are gone.
        loadCallback.fragment.disposables.add(d);
    }

    @Override
    public void onNext(List<AlbumImageFolderBean> albumImageFolders) {
        // onNext and onError both undo the UI state set up before the load: the dialog only if the
        // callback showed it, and the spinner only if a swipe started this load.
        if (loadCallback.showProgress) {
            loadCallback.fragment.dismissProgressDialog();
        }
        if (loadCallback.fragment.swipeRefreshLayout.isRefreshing()) {
            loadCallback.fragment.swipeRefreshLayout.setRefreshing(false);
        }
        // A null or empty list leaves selectedFolder, the grid and the popup unchanged; only the
        // dialog and the spinner are reset.
        if (null != albumImageFolders && albumImageFolders.size() > 0) {
            AlbumImageFolderBean firstFolder = albumImageFolders.get(0);
            loadCallback.fragment.selectedFolder = firstFolder;
            loadCallback.fragment.imageAdapter.setList(AlbumImageAdapter.convertToItems(firstFolder.data));
            // the first page already holds every image of the folder
            if (loadCallback.fragment.selectedFolder.loadIndex < loadCallback.fragment.selectedFolder.loadSize) {
                loadCallback.fragment.imageAdapter.getLoadMoreModule().loadMoreEnd(true);
            }
            loadCallback.fragment.folderPopup.setFolders(loadCallback.fragment.albumModel.getFolders());
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadCallback.showProgress) {
            loadCallback.fragment.dismissProgressDialog();
        }
        if (loadCallback.fragment.swipeRefreshLayout.isRefreshing()) {
            loadCallback.fragment.swipeRefreshLayout.setRefreshing(false);
        }
        e.printStackTrace();
        new AlertDialog.Builder(loadCallback.fragment.getContext())
                .setMessage(e.getMessage())
                .setCancelable(false)
                .setPositiveButton(loadCallback.fragment.getString(R.string.confirm), (dialog, which) -> {
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void onComplete() {

    }
}
