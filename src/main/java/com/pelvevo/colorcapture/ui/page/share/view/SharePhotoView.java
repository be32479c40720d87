/*
 * Shows a zoomable photo clipped to a rounded rectangle whose corner radius comes from a layout
 * attribute. onMeasure keeps the clip bounds equal to the measured size. onDraw builds the rounded
 * path from those bounds and clips the canvas before the photo is drawn. On inflation the image is
 * set to its maximum zoom.
 */
package com.pelvevo.colorcapture.ui.page.share.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

import com.pelvevo.colorcapture.R;

public class SharePhotoView extends PhotoView {

    public int cornerRadius;

    public float[] cornerRadii;

    public Path clipPath;
    public RectF bounds;

    public SharePhotoView(Context context) {
        this(context, null);
    }

    public SharePhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharePhotoView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_CENTER is the starting scale type. The zoom applied in onFinishInflate changes the
        // view from there.
        setScaleType(ScaleType.FIT_CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.SharePhotoView, defStyleAttr, 0);

        // Reads the first attribute of the SharePhotoView styleable. It defaults to 0, which gives
        // square corners.
        cornerRadius = a.getDimensionPixelSize(0, 0);
        a.recycle();

        // Path.addRoundRect takes eight values, an x and y radius for each of the four corners.
        // All eight are set to the same radius.
        cornerRadii = new float[8];
        bounds = new RectF();
        clipPath = new Path();
        for (int i = 0; i < cornerRadii.length; i++) {
            cornerRadii[i] = cornerRadius;
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Clip the image to the rounded bounds
        clipPath.reset();
        // The path uses bounds from onMeasure. Before the first measure pass the bounds are empty,
        // so nothing would show.
        clipPath.addRoundRect(bounds, cornerRadii, Path.Direction.CCW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }


    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Starts at the maximum zoom. The false argument means the change is not animated.
        setScale(getMaximumScale(), false);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The clip covers the whole measured view, starting at its own top-left corner.
        bounds.top = 0;
        bounds.left = 0;
        bounds.right = getMeasuredWidth();
        bounds.bottom = getMeasuredHeight();
    }
}
