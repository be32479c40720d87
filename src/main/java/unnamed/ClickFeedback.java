package unnamed;

import android.app.Activity;
import android.view.HapticFeedbackConstants;

/** A short haptic tick for a button press, on the activity's window. */
public class ClickFeedback {
    public static void perform(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }
}
