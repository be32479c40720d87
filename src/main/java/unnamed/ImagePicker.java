package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Picks one image with the system picker: open() starts it, handleResult() reads the answer in
 * the activity's onActivityResult.
 */
public final class ImagePicker {
    public static final int REQUEST_CODE = 0x1a0;

    private ImagePicker() {
    }

    public interface ResultListener {
        void onPickSucceeded(Uri imageUri);

        void onPickFailed();
    }

    public static void open(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK).setType("image/*");
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    /** Answers true when the result was the picker's; a cancelled pick reports nothing. */
    public static boolean handleResult(int requestCode, int resultCode, Intent data, ResultListener listener) {
        if (requestCode != REQUEST_CODE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK) {
            Uri uri = data == null ? null : data.getData();
            if (uri != null) {
                listener.onPickSucceeded(uri);
            } else {
                listener.onPickFailed();
            }
        }
        return true;
    }
}
