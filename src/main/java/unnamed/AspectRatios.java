/*
 * Holds one shared default aspect ratio constant, built from 4 and 3.
 */
package unnamed;

import com.google.android.cameraview.AspectRatio;

public interface AspectRatios {
    AspectRatio DEFAULT_RATIO = AspectRatio.p(4, 3);
}
