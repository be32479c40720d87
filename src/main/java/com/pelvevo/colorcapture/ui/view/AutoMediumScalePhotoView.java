/*
 * A PhotoView that resets to its medium zoom level, centered on the view, every time its size
 * changes, including the first layout.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

public class AutoMediumScalePhotoView extends PhotoView {

    public AutoMediumScalePhotoView(Context context) {
        super(context);
    }

    public AutoMediumScalePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoMediumScalePhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The zoom pivots on the view's center. For a 1080×1920 view, setScale uses the focus
        // point (540, 960).
        float mediumScale = getMediumScale();
        float width = getWidth();
        float height = getHeight();

        // The last argument animates the zoom rather than jumping straight to it.
        setScale(mediumScale, width / 2, height / 2, true);
    }
}
