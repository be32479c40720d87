// Stand-in for Google AdMob's AdView (play-services-ads, not served here): a plain empty view
// that loads and shows no ad; its lifecycle calls only record the state.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private boolean paused;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void resume() {
        paused = false;
    }

    public void pause() {
        paused = true;
    }

    public void destroy() {
        paused = true;
    }

    public boolean isPaused() {
        return paused;
    }
}
