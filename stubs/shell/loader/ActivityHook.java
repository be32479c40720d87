// Stand-in for the app-protection shell's activity hook (package shell.loader), which is not
// available. It hooks nothing: attach() leaves the activity as it is, so the app runs unchanged.
package shell.loader;

import android.app.Activity;

public final class ActivityHook {
    private ActivityHook() {
    }

    public static void attach(Activity activity) {
        // The real shell would watch the activity here; the stand-in lets it run unprotected.
    }
}
