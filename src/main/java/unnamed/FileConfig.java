package unnamed;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** Where the app writes images: the shared album folder and its own image folder. */
public class FileConfig {
    public static final String ALBUM_NAME = "ColorCapture";
    private final Context context;

    public FileConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The album folder under the shared Pictures directory (used below Android 10). */
    public String getAlbumDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ALBUM_NAME).getAbsolutePath();
    }

    /** The same album as a MediaStore relative path (Android 10 and later). */
    public String getAlbumRelativePath() {
        return Environment.DIRECTORY_PICTURES + File.separator + ALBUM_NAME;
    }

    /** The app's private folder for images it shares or exports. */
    public String getImageDir() {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return (base != null ? base : new File(context.getFilesDir(), "images")).getAbsolutePath();
    }
}
