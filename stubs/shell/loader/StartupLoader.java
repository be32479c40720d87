// Stand-in for the app-protection shell's start-up loader (package shell.loader), which is not
// available. Nothing is unpacked or checked: start() returns at once, so the calling activity
// runs unchanged.
package shell.loader;

import android.content.Context;

public final class StartupLoader {
    private StartupLoader() {
    }

    public static void start(Context context) {
        // The real shell would load its protected code here; the stand-in has none to load.
    }
}
