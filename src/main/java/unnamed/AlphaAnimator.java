package unnamed;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds a fade of a view's alpha; the caller starts it.
 */
public class AlphaAnimator {

    public ObjectAnimator animate(View view, float from, float to) {
        return ObjectAnimator.ofFloat(view, View.ALPHA, from, to).setDuration(300);
    }
}
