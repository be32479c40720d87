// Stand-in for the EasingInterpolator library (com.daasuu:EasingInterpolator), which no registry
// here serves: an animation Interpolator that follows one of the Ease curves.
package com.daasuu.ei;

import android.view.animation.Interpolator;

public class EasingInterpolator implements Interpolator {
    private final Ease ease;

    public EasingInterpolator(Ease ease) {
        this.ease = ease;
    }

    @Override
    public float getInterpolation(float input) {
        return ease.apply(input);
    }
}
