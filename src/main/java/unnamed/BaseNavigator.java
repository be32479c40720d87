package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.lz.base.BaseApplication;
import com.lz.base.ui.base.AActivity;

/**
 * Navigation base: holds the activity that starts screens, and the e-mail and share intents.
 */
public class BaseNavigator<A extends BaseApplication> {
    public AActivity<A> activity;

    /** Told when no app on the device can send the e-mail. */
    public interface Callback {
        void onNoEmailApp();
    }

    public BaseNavigator(AActivity<A> activity) {
        this.activity = activity;
    }

    /** Opens a mail app with the message filled in; without one, tells the callback. */
    public void sendEmail(String to, String subject, String body, Callback callback) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onNoEmailApp();
        }
    }

    public void shareUriWithChooser(String title, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    public void shareTextWithChooser(String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
