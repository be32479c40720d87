// Stand-in for the EasingInterpolator library (com.daasuu:EasingInterpolator), which no registry
// here serves: the easing curves that ShineButton asks for, as functions of the time fraction.
package com.daasuu.ei;

public enum Ease {
    /** Quartic ease-out: fast at the start, slowing to a stop (1 - (1 - t)^4). */
    QUART_OUT;

    float apply(float t) {
        float u = 1f - t;
        return 1f - u * u * u * u;
    }
}
