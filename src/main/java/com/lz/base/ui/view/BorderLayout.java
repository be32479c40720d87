/*
 * Clips a RelativeLayout and its children to a rounded rectangle or a centred circle, optionally
 * strokes that outline, and reports intercepted touch events to listeners. The constructor reads
 * corner radii and stroke settings from XML into radii and borderPaint. onSizeChanged derives the
 * outline rectangle and circle radius from the new size. draw rebuilds the path from that state on
 * every frame, clips to it, draws the content, then strokes it. Listeners only observe events
 * passed to onInterceptTouchEvent and do not change the interception result.
 */
package com.lz.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import com.pelvevo.colorcapture.R;

public class BorderLayout extends RelativeLayout {
    /**
     * 画笔，用于绘制边框
     */
    public Paint borderPaint;

    /**
     * Per-corner radii in pixels; -1 means the attribute was not set.
     */
    public int borderRadiusLeftTop;
    public int borderRadiusRightTop;
    public int borderRadiusRightBottom;
    public int borderRadiusLeftBottom;
    /**
     * When set (not -1), applies to all four corners and overrides the per-corner values.
     */
    public int borderRadius;

    /**
     * Outline rectangle, inset by half the stroke width and recomputed in onSizeChanged.
     */
    public RectF rect;
    public Path path;

    /**
     * 弧度：左上，右上，右下，左下
     */
    public float[] radii;

    /**
     * 是否显示矩形边框
     */
    public boolean useBorderStroke;

    /**
     * 矩形边框宽度
     */
    public float borderStrokeWidth;

    /**
     * 矩形边框颜色
     */
    public int borderStrokeColor;

    /**
     * 裁剪的形状能否为圆形
     */
    public boolean circle = false;

    /**
     * Circle radius, half the shorter side: 200x120 gives 60.
     */
    public int radius;

    public int viewWidth;

    public int viewHeight;

    public List<OnInterceptTouchListener> listeners;

    public BorderLayout(Context context) {
        this(context, null);
    }

    public BorderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);

        // Clears the will-not-draw flag that ViewGroups set by default, so the draw override below
        // runs for this view.
        setWillNotDraw(false);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BorderLayout, defStyle, 0);
        borderRadius = a.getDimensionPixelSize(R.styleable.BorderLayout_borderRadius, -1);
        borderRadiusLeftTop = a.getDimensionPixelSize(R.styleable.BorderLayout_borderRadiusLeftTop, -1);
        borderRadiusRightTop = a.getDimensionPixelSize(R.styleable.BorderLayout_borderRadiusRightTop, -1);
        borderRadiusRightBottom = a.getDimensionPixelSize(R.styleable.BorderLayout_borderRadiusRightBottom, -1);
        borderRadiusLeftBottom = a.getDimensionPixelSize(R.styleable.BorderLayout_borderRadiusLeftBottom, -1);
        useBorderStroke = a.getBoolean(R.styleable.BorderLayout_useBorderStroke, false);
        borderStrokeColor = a.getColor(R.styleable.BorderLayout_borderStrokeColor, Color.BLACK);
        borderStrokeWidth = a.getDimensionPixelSize(R.styleable.BorderLayout_borderStrokeWidth, 1);
        circle = a.getBoolean(R.styleable.BorderLayout_useCircle, false);
        a.recycle();

        borderPaint.setColor(borderStrokeColor);
        borderPaint.setStrokeWidth(borderStrokeWidth);

        radii = new float[8];
        rect = new RectF();
        path = new Path();

        // A uniform radius wins. Otherwise each corner set in XML fills its x and y slots (0/1
        // top-left, 2/3 top-right, 4/5 bottom-right, 6/7 bottom-left), and unset corners stay 0,
        // i.e. square.
        if (borderRadius != -1) {
            for (int i = 0; i < radii.length; i++) {
                radii[i] = borderRadius;
            }
        } else {
            if (borderRadiusLeftTop != -1) {
                radii[0] = radii[1] = borderRadiusLeftTop;
            }

            if (borderRadiusRightTop != -1) {
                radii[2] = radii[3] = borderRadiusRightTop;
            }

            if (borderRadiusRightBottom != -1) {
                radii[4] = radii[5] = borderRadiusRightBottom;
            }

            if (borderRadiusLeftBottom != -1) {
                radii[6] = radii[7] = borderRadiusLeftBottom;
            }
        }

        // Renders this view through a software layer, so the path clip and stroke are drawn on a
        // software canvas.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * 添加一个拦截触摸事件的监听
     */
    public void addOnInterceptTouchEventList(OnInterceptTouchListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<OnInterceptTouchListener>();
        }
        listeners.add(listener);
    }


    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        path.reset();

        // Before the first onSizeChanged the rect is empty and radius is 0, so nothing is visible.
        if (circle) {
            path.addCircle(viewWidth / 2, viewHeight / 2, radius, Path.Direction.CCW);
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CCW);
        }

        canvas.clipPath(path);
        super.draw(canvas);

        // The stroke is drawn after the children, so it sits on top of them. For the rounded
        // rectangle the half-stroke inset keeps the whole stroke inside the clip. The circle path
        // is not inset, so its outer half is clipped.
        if (useBorderStroke) {
            canvas.drawPath(path, borderPaint);
        }

        canvas.restore();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Each listener sees the event, but the return value still comes from RelativeLayout.
        if (listeners != null) {
            for (OnInterceptTouchListener listener : listeners) {
                listener.onEvent(ev);
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        viewWidth = w;
        viewHeight = h;

        if (w > h) {
            radius = h / 2;
        } else {
            radius = w / 2;
        }

        // Example: stroke 3 on a 100x50 view gives left/top 1.5, right 98.5, and bottom 48.0,
        // because the bottom is raised a further 0.5.
        rect.top = borderStrokeWidth / 2;
        rect.left = borderStrokeWidth / 2;
        rect.right = getWidth() - borderStrokeWidth / 2;
        rect.bottom = getHeight() - borderStrokeWidth / 2 - 0.5f;
    }

    /**
     * 设置裁剪的形状是否能为圆
     */
    public void setCircle(boolean circle) {
        // Invalidating makes draw rebuild the path in the new shape.
        this.circle = circle;
        invalidate();
    }

    public interface OnInterceptTouchListener {
        void onEvent(MotionEvent ev);
    }
}
