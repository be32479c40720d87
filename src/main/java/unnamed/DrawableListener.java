package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Drawable加载回调
 */
public abstract class DrawableListener {
    /**
     * 开始加载时
     *
     * @param placeholder the placeholder
     */
    public void onLoadStarted(Drawable placeholder) {
        // do nothing
    }

    /**
     * 加载被清除时
     *
     * @param placeholder the placeholder
     */
    public void onLoadCleared(Drawable placeholder) {
        // do nothing
    }
}
