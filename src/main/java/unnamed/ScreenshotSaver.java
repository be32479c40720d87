/*
 * Draws a View into an ARGB_8888 bitmap and stores it as a PNG. It returns the saved file path or
 * content URI, or an empty string when the save fails. saveBitmap chooses the route: on Android Q
 * and later, album saves are inserted through MediaStore under the configured relative path.
 * Otherwise the file is written straight into the album or app image directory, and album files
 * are announced with a media-scanner broadcast. The Observable wrappers capture and save on
 * Schedulers.io() and emit the result on the main thread.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvevo.colorcapture.MyApplication;
import com.pelvevo.colorcapture.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * View 截图保存工具
 */

public class ScreenshotSaver {

    public static String getPathFromUri(Context context, Uri uri) {
        // The empty string stays when the scheme isn't content, the query returns null, or there
        // is no first row.
        String path = "";
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }
    public static String saveBitmap(Context context, Bitmap bitmap, boolean saveToAlbumFolder, boolean showToast) {
        // Example: API 29 with saveToAlbumFolder true uses the gallery route; API 28, or any level
        // with false, uses the file route.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || saveToAlbumFolder == false) {
            return saveBitmapToFile(context, bitmap, saveToAlbumFolder, showToast);
        }
        return saveBitmapToGallery(context, bitmap, showToast);
    }

    public static String saveBitmapToFile(Context context, Bitmap bitmap, boolean saveToAlbumFolder, boolean showToast) {
        // The name gets a leading separator so it can be appended to the configured directory.
        String savePath = File.separator + SuffixUtils.createFileName() + ".png";
        if (saveToAlbumFolder == true) {
            savePath = MyApplication.getInstance().getAppComponent().getFileConfig().getAlbumDir() + savePath;
        } else {
            savePath = MyApplication.getInstance().getAppComponent().getFileConfig().getImageDir() + savePath;
        }
        LogUtils.i(savePath);
        File file = new File(savePath);
        // The result of mkdirs is not checked; if the directory is still missing, opening the
        // stream throws an IOException, which the catch handles.
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // An existing file of the same name is deleted first so the new PNG takes its place.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // A false compress result is turned into an IOException, so the catch deletes the
            // partial file, shows the failure toast when asked, and returns "".
            if (!written) {
                throw new IOException("PNG encoding failed");
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            if (showToast) {
                ToastUtils.showShort(R.string.saved_to_fail);
            }
            return "";
        }
        if (saveToAlbumFolder) {
            Uri uri = Uri.fromFile(file);
            LogUtils.i(uri);
            // Only album saves are broadcast to the media scanner and toasted; an image-directory
            // save returns its path with no toast.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (showToast) {
                ToastUtils.showShort(R.string.saved_to_photos_album);
            }
        }
        return savePath;
    }

    public static String saveBitmapToGallery(Context context, Bitmap bitmap, boolean showToast) {
        String fileName = SuffixUtils.createFileName();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        contentValues.put(MediaStore.Images.ImageColumns.DESCRIPTION, fileName);
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/png");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, MyApplication.getInstance().getAppComponent().getFileConfig().getAlbumRelativePath());

        // When insert returns null, "" is returned with no toast.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        String result = "";
        if (uri == null) {
            return result;
        }
        try {
            OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
                // This route returns the content URI string, not a file path.
                result = uri.toString();
                if (showToast) {
                    ToastUtils.showShort(R.string.saved_to_photos_album);
                }
            } else {
                if (showToast) {
                    ToastUtils.showShort(R.string.saved_to_fail);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (showToast) {
                ToastUtils.showShort(R.string.saved_to_fail);
            }
        }
        return result;
    }

    /**
     * 将 View 截图保存到应用目录
     */
    public static Observable<String> saveViewAsFile(final View canvas) {
        // Saves to the app's image folder with no toast and no media scan; work runs on
        // Schedulers.io() and the path is delivered on the main thread.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // Passing false for the album flag always takes the file route, into the image
                // directory.
                String savePath = saveBitmap(canvas.getContext(), createBitmapFromView(canvas), false, false);
                e.onNext(savePath);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<String> saveViewAndNotify(final View canvas) {
        // Album save with success and failure toasts.
        return saveView(canvas, true);
    }

    public static Observable<String> saveView(final View canvas, boolean showToast) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                // With showToast false, the album save still happens, only without toasts.
                String savePath = saveBitmap(canvas.getContext(), createBitmapFromView(canvas), true, showToast);
                e.onNext(savePath);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Reads the picture at uri (content or file); null when it cannot be read. */
    public static Bitmap loadBitmap(Context context, Uri uri) {
        // try-with-resources closes the stream. A null stream gives null; exceptions are logged
        // and also give null.
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : android.graphics.BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            LogUtils.i(e);
            return null;
        }
    }

    public static Bitmap createBitmapFromView(final View canvas) {
        // createBitmap throws when the width or height is 0, for example for a view that hasn't
        // been laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        canvas.draw(canvas1);
        return bitmap;
    }
}
