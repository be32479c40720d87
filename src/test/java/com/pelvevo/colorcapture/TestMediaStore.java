/*
 * Serves MediaStore images to the app under test from a list of rows and files in a cache folder.
 * install registers a fresh provider for each test. add and insert append rows of id, folder,
 * seconds and file path, with the id one more than the row's index, and row finds rows again by
 * that id. query serves either one picture by id or a folder's pictures newest first, then applies
 * offset and limit. openFile hands out the stored file so its bytes can be read or written.
 */
package com.pelvevo.colorcapture;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore.Images.Media;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.robolectric.Robolectric;

import static android.content.ContentResolver.QUERY_ARG_LIMIT;
import static android.content.ContentResolver.QUERY_ARG_OFFSET;
import static android.content.ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS;

/**
 * The device's MediaStore images for the tests: a provider on the "media" authority that keeps a
 * row per picture (id, folder, date) and the picture's bytes in a file. It answers the album's
 * queries (newest first, a folder, an offset and a limit), opens the files and stores new ones.
 */
public class TestMediaStore extends ContentProvider {
    /**
     * Each row holds, in order, _ID, BUCKET_DISPLAY_NAME, DATE_MODIFIED and DATA; query copies
     * them into those columns by position, so this order must match its column list.
     */
    private final List<Object[]> rows = new ArrayList<>();
    private File dir;

    /** Registers an empty store for the current test (Glide, kept across tests, forgets earlier ones' pictures). */
    public static TestMediaStore install() {
        Glide.tearDown();
        return Robolectric.buildContentProvider(TestMediaStore.class).create("media").get();
    }

    /** Vertical bands of the given colours, as a user's photo. */
    public static Bitmap bands(int width, int height, int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Each band spans width*i/n to width*(i+1)/n in integer division, so the bands meet
            // with no gap; for width 1000 and five colours, band 2 covers x 400 to 600.
            canvas.drawRect(width * i / colors.length, 0, width * (i + 1) / colors.length, height, paint);
        }
        return bitmap;
    }

    public static byte[] png(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** Adds a picture to folder, last changed at the given second; returns its address. */
    public Uri add(String folder, long modified, byte[] data) {
        // Ids start at 1 and follow insertion order, and rows are never removed, so id - 1 is the
        // row's index, which row and picture rely on.
        long id = rows.size() + 1;
        File file = new File(dir, id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        rows.add(new Object[]{id, folder, modified, file.getPath()});
        return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, id);
    }

    /** The count-th picture stored (from 1), decoded; null when there is none. */
    public Bitmap picture(int count) {
        // A count beyond the number of stored rows gives null instead of an exception.
        return rows.size() < count ? null : BitmapFactory.decodeFile((String) rows.get(count - 1)[3]);
    }

    private Object[] row(Uri uri) {
        return rows.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public boolean onCreate() {
        dir = new File(getContext().getCacheDir(), "media");
        // Answers true when the folder was just made or already existed.
        return dir.mkdirs() || dir.isDirectory();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        // Only URIs under the external images collection are served; any other gets no cursor.
        if (!uri.getPath().startsWith(Media.EXTERNAL_CONTENT_URI.getPath())) {
            return null;
        }
        String[] columns = {Media._ID, Media.BUCKET_DISPLAY_NAME, Media.DATE_MODIFIED, Media.DATA};
        MatrixCursor cursor = new MatrixCursor(projection == null ? columns : projection);
        List<Object[]> found = new ArrayList<>();
        // The collection's path has three segments (external, images, media); a fourth is a
        // picture's id, so such a URI answers only that row, with no folder filter or sorting.
        if (uri.getPathSegments().size() > 3) {
            found.add(row(uri));
        } else {
            // The first selection argument, when given, is taken as the folder name, whatever the
            // selection text says.
            String[] folder = args == null ? null : args.getStringArray(QUERY_ARG_SQL_SELECTION_ARGS);
            for (Object[] row : rows) {
                if (folder == null || folder[0].equals(row[1])) found.add(row);
            }
            // Sorting on the negated DATE_MODIFIED puts the newest first; List.sort is stable, so
            // pictures with equal times keep their insertion order.
            found.sort(Comparator.comparing(row -> -(long) row[2]));
        }
        int offset = args == null ? 0 : args.getInt(QUERY_ARG_OFFSET, 0);
        int limit = args == null ? found.size() : args.getInt(QUERY_ARG_LIMIT, found.size());
        // Both ends are clamped to the list size: with 5 matches, offset 4 and limit 10 give
        // subList(4, 5), one row; an offset past the end gives an empty cursor.
        for (Object[] row : found.subList(Math.min(offset, found.size()), Math.min(offset + limit, found.size()))) {
            MatrixCursor.RowBuilder line = cursor.newRow();
            // RowBuilder.add by column name skips columns the cursor lacks, so a caller asking for
            // fewer columns still gets the right values in the ones it asked for.
            for (int i = 0; i < columns.length; i++) line.add(columns[i], row[i]);
        }
        return cursor;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Selection, its arguments and the sort order are dropped, so this form always lists every
        // picture, newest first.
        return query(uri, projection, null, null);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // A new picture starts as an empty file dated now in seconds, filed under the
        // RELATIVE_PATH value as its folder; its bytes can then be written through openFile.
        return add(values.getAsString(Media.RELATIVE_PATH), System.currentTimeMillis() / 1000, new byte[0]);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The mode string, such as "r" or "w", becomes ParcelFileDescriptor flags; the URI's id
        // must name an existing row.
        return ParcelFileDescriptor.open(new File((String) row(uri)[3]), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        // Every picture is reported as PNG, matching the .png files that add writes.
        return "image/png";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
