/*
 * Paints a speech-bubble background behind the children by building one Path in onDraw: a rounded
 * rectangle for the body plus a triangle on the chosen side. The body is the view's bounds minus
 * lookLength on the look's side. updatePadding mirrors this by adding lookLength to the same
 * side's padding, which is why setLook calls both. Radius, look length and spacing are fixed in dp
 * at construction; the look's width and position can be changed later through setters, which then
 * redraw.
 */
package com.lz.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout drawn as a speech bubble: a rounded pale-yellow body with a triangular pointer
 * (the "look") on one side. The padding keeps the children inside the body. The look
 * sits lookPosition px from the start of its side, or centred while that is unset.
 */
public class BubbleLayout extends FrameLayout {

    public enum Look {LEFT, TOP, RIGHT, BOTTOM}

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF body = new RectF();
    private final int radius;
    private final int lookLength;
    private final int spacing;
    private int lookWidth;
    /**
     * Any negative value means the look is centred on its side.
     */
    private int lookPosition = -1;
    private Look look = Look.BOTTOM;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = (int) (6 * density);
        lookLength = (int) (8 * density);
        lookWidth = (int) (14 * density);
        spacing = (int) (8 * density);
        fillPaint.setColor(Color.rgb(255, 243, 196));
        // FrameLayout skips onDraw by default; this turns it back on so the bubble gets painted.
        setWillNotDraw(false);
        updatePadding();
    }

    public void setLook(Look look) {
        this.look = look;
        updatePadding();
        invalidate();
    }

    public int getLookWidth() {
        return lookWidth;
    }

    /**
     * Padding does not depend on the look's width, so only a redraw is needed here.
     */
    public void setLookWidth(int lookWidth) {
        this.lookWidth = lookWidth;
        invalidate();
    }

    public void setLookPosition(int lookPosition) {
        this.lookPosition = lookPosition;
        invalidate();
    }

    private void updatePadding() {
        // Every side gets spacing and the look's side also gets lookLength, e.g. at density 2 a
        // BOTTOM look pads 16px on three sides and 32px at the bottom.
        setPadding(spacing + (look == Look.LEFT ? lookLength : 0), spacing + (look == Look.TOP ? lookLength : 0),
                spacing + (look == Look.RIGHT ? lookLength : 0), spacing + (look == Look.BOTTOM ? lookLength : 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        body.set(look == Look.LEFT ? lookLength : 0, look == Look.TOP ? lookLength : 0,
                w - (look == Look.RIGHT ? lookLength : 0), h - (look == Look.BOTTOM ? lookLength : 0));
        boolean horizontal = look == Look.TOP || look == Look.BOTTOM;
        // side is the length of the body edge the look sits on: the width for TOP and BOTTOM, the
        // height for LEFT and RIGHT.
        float side = horizontal ? body.width() : body.height();
        // The look stays clear of the rounded corners.
        float start = lookPosition < 0 ? (side - lookWidth) / 2 : lookPosition;
        // Clamps start to radius..side - radius - lookWidth, e.g. side 200, radius 12 and width 28
        // allow 12..160, and centring gives 86; on a side too short for that, max wins and start
        // is radius.
        start = Math.max(radius, Math.min(start, side - radius - lookWidth));
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        switch (look) {
            case BOTTOM:
                path.moveTo(body.left + start, body.bottom);
                // The tip lies on the view's outer edge, lookLength past the body, halfway along
                // the look's width.
                path.lineTo(body.left + start + lookWidth / 2f, h);
                path.lineTo(body.left + start + lookWidth, body.bottom);
                break;
            case TOP:
                path.moveTo(body.left + start, body.top);
                path.lineTo(body.left + start + lookWidth / 2f, 0);
                path.lineTo(body.left + start + lookWidth, body.top);
                break;
            case LEFT:
                path.moveTo(body.left, body.top + start);
                path.lineTo(0, body.top + start + lookWidth / 2f);
                path.lineTo(body.left, body.top + start + lookWidth);
                break;
            default:
                path.moveTo(body.right, body.top + start);
                path.lineTo(w, body.top + start + lookWidth / 2f);
                path.lineTo(body.right, body.top + start + lookWidth);
                break;
        }
        // The triangle's base lies on the body edge, so the two shapes fill as one bubble.
        path.close();
        canvas.drawPath(path, fillPaint);
        // Drawing the bubble before super keeps it behind anything FrameLayout itself draws.
        super.onDraw(canvas);
    }
}
