package unnamed;

import android.view.Window;

import com.blankj.utilcode.util.BarUtils;

/**
 * Lets a screen draw under a transparent status bar.
 */
public class StatusBarHelper {
    private final Window window;

    public StatusBarHelper(Window window) {
        this.window = window;
    }

    public void apply() {
        BarUtils.transparentStatusBar(window);
    }
}
