/*
 * Applies a finished page load of selectedFolder to the grid and sets the load-more state, turning
 * back on the swipe-refresh that AlbumImageLoadCallback turned off.
 */
package com.pelvevo.colorcapture.ui.page.index.album;

import android.app.AlertDialog;

import com.pelvevo.colorcapture.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import unnamed.AlbumImageAdapter;

class AlbumImageObserver implements Observer<Integer> {

    private final AlbumImageLoadCallback loadCallback;

    public AlbumImageObserver(AlbumImageLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Added to the fragment's disposables so onDestroyView can cancel a load that is still in
        // progress.
        loadCallback.fragment.disposables.add(d);
    }

    @Override
    public void onNext(Integer integer) {
        // a refresh replaces the list, loading more appends to it
        if (loadCallback.refresh) {
            loadCallback.fragment.imageAdapter.setList(AlbumImageAdapter.convertToItems(loadCallback.fragment.selectedFolder.data));
        } else {
            loadCallback.fragment.imageAdapter.setList(AlbumImageAdapter.convertToItems(loadCallback.fragment.selectedFolder.data));
        }
        loadCallback.fragment.swipeRefreshLayout.setEnabled(true);
        // The emitted count decides whether more pages follow: with a loadSize of 20, an emission
        // of 12 ends load-more for good, while 20 marks this page complete so the next scroll asks
        // again.
        if (integer < loadCallback.fragment.selectedFolder.loadSize) {
            loadCallback.fragment.imageAdapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            loadCallback.fragment.imageAdapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Marks the load-more attempt as failed instead of complete, then shows the error in a
        // dialog that only its confirm button closes.
        loadCallback.fragment.imageAdapter.getLoadMoreModule().loadMoreFail();
        loadCallback.fragment.swipeRefreshLayout.setEnabled(true);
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
