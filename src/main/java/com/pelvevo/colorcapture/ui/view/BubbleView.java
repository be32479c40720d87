/*
 * Draws a white rounded box with a red outline and a small triangular pointer centred on its top
 * edge. The outline is rebuilt from the view size on every size change. The padding keeps children
 * inside the rounded box, below the pointer area.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 气泡容器
 */

public class BubbleView extends RelativeLayout {

    public int viewWidth;
    public int viewHeight;
    public Paint paint;
    public Path bubblePath;
    public Path arrowPath;
    public int boxTop = 80;
    public int arrowSize = 10;
    /**
     * With arrowSize 10 this is 5 px, the inset kept on the left, right and bottom edges and at
     * the pointer tip.
     */
    public int arrowInset = arrowSize / 2;
    public int cornerRadius = 80;

    public BubbleView(Context context) {
        this(context, null);
    }

    public BubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        // Top padding is boxTop+cornerRadius = 160; the other sides are 80, clear of the rounded
        // corners.
        setPadding(cornerRadius, boxTop + cornerRadius, cornerRadius, cornerRadius);
    }

    public final void buildPath() {
        // 设置路径拐角半径
        paint.setPathEffect(new CornerPathEffect(5));

        bubblePath = new Path();
        arrowPath = new Path();

        // The box runs from y 80 down to 5 px above the bottom, leaving the strip above for the
        // pointer.
        RectF box = new RectF(arrowInset, boxTop, viewWidth - arrowInset, viewHeight - arrowInset);
        // 为气泡的每个角设置半径
        float[] radius = new float[8];
        for (int i = 0; i < radius.length; i++) {
            radius[i] = cornerRadius;
        }
        bubblePath.addRoundRect(box, radius, Path.Direction.CCW);

        // The pointer's base spans viewWidth/2 ± 50 at boxTop, and its tip is 4 px wide at y 5.
        // Example: width 400 gives a base from 150 to 250 and a tip from 198 to 202.
        arrowPath.moveTo(viewWidth / 2 - boxTop / 2 - 10, boxTop);
        arrowPath.lineTo(viewWidth / 2 - 2, arrowInset);
        arrowPath.lineTo(viewWidth / 2 + 2, arrowInset);
        arrowPath.lineTo(viewWidth / 2 + boxTop / 2 + 10, boxTop);
        // 合并两个路径，得到最终路径
        bubblePath.op(arrowPath, Path.Op.UNION);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Needs onSizeChanged to have built bubblePath first.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(bubblePath, paint);
        // 绘制边界(stroke)
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        // A 10 px stroke lies half outside the path. The 5 px inset keeps that half inside the
        // view on the left, right, bottom and tip.
        paint.setStrokeWidth(10);
        canvas.drawPath(bubblePath, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        buildPath();
    }
}
