/*
 * Reads the device's MediaStore images into folder beans grouped by bucket display name, then
 * loads pages of images into a chosen folder. attach must run first: it sets the fragment whose
 * context runs every query, and it creates the folders list that queryFolders clears and refills.
 * loadFolders runs queryFolders plus a first page for the first folder on the io scheduler and
 * delivers the list on the main thread. loadImagesAsync and reloadImagesAsync then load more pages
 * using each folder's loadIndex and loadSize. Beans are changed in place, so new images show up in
 * the shared folder objects, while the Observables emit only counts.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;
import com.pelvevo.colorcapture.bean.pojo.AlbumImageBean;
import com.pelvevo.colorcapture.bean.pojo.AlbumImageFolderBean;
import com.pelvevo.colorcapture.ui.page.index.album.AlbumFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class AlbumImageLoader {
    /**
     * Null until attach or initFolders runs, and queryFolders calls clear on it without a check.
     * After a non-null folder cursor, index 0 holds the combined "all" entry.
     */
    public List<AlbumImageFolderBean> folders;

    /**
     * Every ContentResolver query gets its Context through requireContext on this fragment. A
     * query therefore throws if the fragment is null or not attached.
     */
    public AlbumFragment fragment;

    /**
     * release disposes this. None of the Observables built here are added to it by this class.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Exceptions thrown inside Observable.create reach the subscriber through onError. A null
     * cursor leaves folders as it was, so the error branch runs only when the list was also empty
     * before; otherwise the "all" entry at index 0 gets its first page before emission.
     */
    private void emitFolders(ObservableEmitter<List<AlbumImageFolderBean>> emitter) throws Exception {
        queryFolders();
        if (folders != null && folders.size() > 0) {
            loadImages(folders.get(0));
            emitter.onNext(folders);
            emitter.onComplete();
        } else {
            emitter.onError(new NullPointerException("Cursor is null!"));
        }
    }

    public Observable<List<AlbumImageFolderBean>> loadFolders() {
        return Observable.create(this::emitFolders)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Returns a fresh empty list rather than null or the shared empty list.
     */
    public List<AlbumImageFolderBean> getFolders() {
        return folders != null && folders.size() > 0 ? folders : new ArrayList<>(0);
    }

    // 查询所有需要的相册文件夹游标
    public final Cursor queryFolderCursor() {
        // Selects only bucket name and _ID for every external image, newest modification first, so
        // queryFolders meets each bucket's newest image before its others. The result may be null,
        // and the caller closes it.
        String PROJECTION = MediaStore.Images.Media.BUCKET_DISPLAY_NAME;
        String ALBUM_COVER = MediaStore.Images.Media._ID;
        String[] projections = new String[]{PROJECTION, ALBUM_COVER};
        Cursor resultCursor;
        // From API 26 the sort goes through Bundle query arguments; below that it goes through an
        // ORDER BY string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Bundle queryArgs = new Bundle();
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    new String[]{MediaStore.Images.Media.DATE_MODIFIED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            resultCursor = fragment.requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projections,
                    queryArgs,
                    null);
        } else {
            String ORDER_BY = MediaStore.Images.Media.DATE_MODIFIED + " desc";
            resultCursor = fragment.requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projections,
                    null,
                    null,
                    ORDER_BY);
        }
        return resultCursor;
    }

    // 查询相册文件夹中照片游标
    public final Cursor queryImageCursor(AlbumImageFolderBean album) {
        LogUtils.i(album.loadIndex, album.loadSize);
        String PROJECTION = MediaStore.Images.Media._ID;
        String DATE_MODIFIED = MediaStore.Images.Media.DATE_MODIFIED;
        String[] projections = new String[]{PROJECTION, DATE_MODIFIED};
        String selection = "";
        String[] selectionArgs = new String[0];
        // The "all" sentinel skips the bucket filter so the whole library is paged. Any other name
        // must equal BUCKET_DISPLAY_NAME exactly.
        if (!album.albumFolderName.equals("ColorCapture_Album_Folder_Name_All")) {
            selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
            selectionArgs = new String[]{album.albumFolderName};
        }
        Cursor resultCursor;
        // From API 29 paging uses QUERY_ARG_OFFSET and QUERY_ARG_LIMIT. For example, loadIndex 40
        // and loadSize 20 return rows 41 to 60 of the newest-first order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Bundle queryArgs = new Bundle();
            queryArgs.putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS,
                    new String[]{MediaStore.Images.Media.DATE_MODIFIED});
            queryArgs.putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION,
                    ContentResolver.QUERY_SORT_DIRECTION_DESCENDING);
            queryArgs.putInt(ContentResolver.QUERY_ARG_OFFSET,
                    album.loadIndex);
            queryArgs.putInt(ContentResolver.QUERY_ARG_LIMIT,
                    album.loadSize);
            // The selection is attached only when non-empty, so the "all" query carries no WHERE
            // clause.
            if (!StringUtils.isEmpty(selection)) {
                queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
                if (!ArrayUtils.isEmpty(selectionArgs)) {
                    queryArgs.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
                }
            }
            resultCursor = fragment.requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projections,
                    queryArgs,
                    null);
        } else {
            // Below API 29 the limit and offset ride inside the sort-order string, for example
            // "date_modified desc limit 20 offset 40".
            String[] selectionArgs2;
            if (!album.albumFolderName.equals("ColorCapture_Album_Folder_Name_All")) {
                selection = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + "=?";
                selectionArgs2 = new String[]{album.albumFolderName};
            } else {
                selection = "";
                selectionArgs2 = new String[0];
            }
            String ORDER_CLAUSE = DATE_MODIFIED + " desc limit " + album.loadSize + " offset " + album.loadIndex;
            resultCursor = fragment.requireContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projections,
                    selection,
                    selectionArgs2,
                    ORDER_CLAUSE);
        }

        return resultCursor;
    }

    public final void queryFolders() throws Exception {
        Cursor cursor = queryFolderCursor();
        if (cursor != null) {
            // Keys are bucket names, so the first row seen for a bucket, its newest image, becomes
            // its cover. HashMap keeps no order, so folders after "all" come in no set order.
            Map<String, AlbumImageFolderBean> tmp = new HashMap<>(cursor.getColumnCount());
            // Uses the sentinel name that queryImageCursor recognises, with a localized display
            // name. This entry gets no cover and starts at loadIndex 0.
            AlbumImageFolderBean folderALL = new AlbumImageFolderBean("ColorCapture_Album_Folder_Name_All",
                    MyApplication.getInstance().getString(R.string.album_folder_name_all));
            // Clearing here means a repeated call rebuilds the list instead of adding to it.
            folders.clear();
            while (cursor.moveToNext()) {
                String albumFolderName;
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                if (columnIndex != -1) {
                    albumFolderName = cursor.getString(columnIndex);
                } else {
                    albumFolderName = null;
                }
                // Images with no bucket name are grouped under the empty name.
                if (albumFolderName == null) {
                    albumFolderName = "";
                }
                AlbumImageFolderBean album = null;
                // 给文件夹封面赋值
                if (!tmp.containsKey(albumFolderName)) {
                    int columnIndex1 = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    // A row without an _ID column is skipped, and its bucket stays unseen, so a
                    // later row can still supply the cover.
                    if (columnIndex1 == -1) {
                        continue;
                    }
                    // 取第1张照片做封面
                    String uri = cursor.getString(columnIndex1);
                    // The raw _ID string is what the bean receives.
                    AlbumImageBean firstImage = new AlbumImageBean(uri);
                    album = new AlbumImageFolderBean(albumFolderName, albumFolderName);
                    album.data.add(firstImage);
                    // loadIndex becomes 1, so this folder's first loadImages page starts at offset
                    // 1 and does not repeat the cover already in data.
                    album.loadIndex++;
                    tmp.put(albumFolderName, album);
                }
            }
            // Added before the map values so that it sits at index 0, the folder emitFolders loads
            // first.
            folders.add(folderALL);
            folders.addAll(tmp.values());
            cursor.close();
        }
    }

    /**
     * Appends one page to folder.data and advances loadIndex once per row. For example, a bucket
     * of 15 images with loadIndex 1 and loadSize 20 adds 14 images, leaves loadIndex at 15 and
     * returns 14. The next call returns 0 and leaves loadIndex unchanged.
     */
    public final int loadImages(AlbumImageFolderBean folder) throws Exception {
        Cursor cursor = queryImageCursor(folder);
        int size = 0;
        if (cursor != null) {
            // A null cursor also returns 0, the same as reaching the end of the data.
            size = cursor.getCount();
            while (cursor.moveToNext()) {
                // A missing _ID column throws, which the async wrappers pass on as onError.
                int columnIndex1 = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                String uri = cursor.getString(columnIndex1);
                AlbumImageBean firstImage = new AlbumImageBean(uri);
                folder.data.add(firstImage);
                folder.loadIndex++;
            }
            cursor.close();
        }
        // 当没有下一页的时候loadIndex不会变化. 当size=0的时候,即没有数据
        return size;
    }

    public Observable<Integer> loadImagesAsync(AlbumImageFolderBean folder) {
        // The seed -1 is ignored. map runs loadImages on the io thread, the row count arrives on
        // the main thread, and thrown exceptions go to onError.
        return Observable.just(-1).map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) throws Exception {
                return loadImages(folder);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> reloadImagesAsync(AlbumImageFolderBean folder) {
        return Observable.just(-1).map(new Function<Integer, Integer>() {
            @Override
            public Integer apply(Integer integer) throws Exception {
                // Resetting lets the page start at offset 0. For a bucket folder this also drops
                // the cover added by queryFolders, which then comes back as the first row.
                folder.loadIndex = 0;
                folder.data.clear();
                return loadImages(folder);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public void initFolders() {
        // Replaces the list, so folders from an earlier query are dropped.
        folders = new ArrayList<>();
    }

    public void attach(AlbumFragment frag) {
        fragment = frag;
        initFolders();
    }

    public void release() {
        disposables.dispose();
        disposables.clear();
    }
}
