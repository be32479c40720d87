/*
 * A custom View that draws one color "ball" in one of two looks, chosen by showState: 1 draws a
 * filled circle with a translucent outline (plus a lock icon when locked), and 2 draws only a
 * smaller outline ring. onMeasure always fixes the view at ballWidth x ballHeight, and setPosition
 * then centres that box on posX/posY through a direct layout call. setColor also pushes the color
 * to an optional IndexView card, so the two stay in sync. ViewAnimator supplies the start and stop
 * animations, and the animating flag keeps the stop animation from running unless a start came
 * first.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.LogUtils;
import com.pelvevo.colorcapture.R;

import unnamed.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import unnamed.ViewAnimator;

public class MyBall extends View {

    public Paint paint;

    /**
     * Read by drawBall on every draw; only setLock repaints the view after changing it.
     */
    public boolean locked = false;

    /**
     * Static, so it is worked out once when the class loads and every ball shares it; for example,
     * at a density of 3, 22dp gives 66px.
     */
    public static int ballRadius = SizeUtils.dp2px(22f);// Dp转PX

    /**
     * Twice the radius, so the circle just fits the measured box: 132px when the radius is 66px.
     */
    public static int ballWidth = ballRadius * 2;// 宽高
    public static int ballHeight = ballRadius * 2;

    // 球坐标
    public int posX;
    public int posY;
    public int color = Color.BLUE;
    public int oldColor = Color.WHITE;// 旧颜色


    /**
     * 1 shows the full ball and 2 only the inner ring. Any other value draws nothing, and 0 also
     * hides the view (see setShow).
     */
    public int showState;// 球状态显隐

    public int strokeColor = ColorUtils.parseColor("#66f0f0f0");// 描边颜色

    public Bitmap bitmap;

    public int index = -1;
    public IndexView card;

    /**
     * The circle drawn with this stroke has its radius reduced by half this width, so the whole
     * stroke stays inside the view's bounds.
     */
    public int strokeWidth = SizeUtils.dp2px(1f);

    public MyBall(Context context) {
        super(context);
        initPaint();
    }

    public MyBall(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        initPaint();
    }

    public MyBall(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        initPaint();
    }


    /**
     * Only this constructor sets card, so only balls built through it forward color changes to an
     * IndexView.
     */
    public MyBall(Context paramContext, IndexView card) {
        super(paramContext);
        this.card = card;
        initPaint();
    }

    /**
     * 球
     */
    public final void drawBall(Canvas paramCanvas) {
        // The fill is drawn first and the outline second, so the outline sits on top of the fill's
        // edge.
        this.paint.setColor(this.color);
        this.paint.setStyle(Paint.Style.FILL);
        paramCanvas.drawCircle(ballWidth / 2, ballHeight / 2, ballRadius, this.paint);
        this.paint.setColor(this.strokeColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        // The centre is at (ballRadius, ballRadius). With a 66px radius and a 3px stroke the
        // outline radius is 66 - 3/2 = 65, because the division is integer division.
        paramCanvas.drawCircle(ballWidth / 2, ballHeight / 2, ballRadius - this.strokeWidth / 2, this.paint);
        // Resets the shared paint's stroke width, so the lock bitmap and later draws don't inherit
        // the outline width.
        this.paint.setStrokeWidth(1.0F);
        // The lock icon is picked for contrast with the current fill color, so it is decoded again
        // on each draw.
        if (this.locked) {
            Bitmap bitmap = loadLockIcon(this.color);
            Bitmap map2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
            Rect rect = new Rect();
            rect.left = 0;
            rect.top = 0;
            rect.right = map2.getWidth();
            rect.bottom = map2.getHeight();
            Rect dst = new Rect();
            // The target square runs from r/2 to 3r/2 on both axes, so the icon is centred with a
            // side of ballRadius; for r = 66 that is 33..99.
            dst.left = ballRadius / 2;
            dst.top = ballRadius / 2;
            dst.right = ballRadius / 2 + ballRadius;
            dst.bottom = ballRadius + ballRadius / 2;
            paramCanvas.drawBitmap(map2, rect, dst, this.paint);
        }
    }


    public final void drawInnerRing(Canvas paramCanvas) {
        this.paint.setColor(this.strokeColor);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(this.strokeWidth);
        paramCanvas.drawCircle(ballWidth / 2, ballHeight / 2, (ballRadius - strokeWidth / 2) / 2, this.paint);
        this.paint.setStrokeWidth(1.0F);
    }

    public final Bitmap loadLockIcon(int paramInt) {
        // Converts the color to HSV and tests the value (brightness) part, index 2. Dark colors
        // such as black (value 0) get the light icon, and bright ones such as Color.BLUE (value 1)
        // get the dark icon.
        float[] arrayOfFloat = new float[3];
        Color.colorToHSV(paramInt, arrayOfFloat);
        LogUtils.i(arrayOfFloat[2]);
        if (arrayOfFloat[2] < 0.5F)
            return BitmapFactory.decodeResource(getResources(), R.drawable.icon_locked_light);
        return BitmapFactory.decodeResource(getResources(), R.drawable.icon_locked_dark);
    }

    public final void initPaint() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the circle edges.
        this.paint = new Paint(1);
    }

    public boolean isLocked() {
        return this.locked;
    }

    public boolean isShowing() {
        // Only the full-ball state counts as showing; the ring-only state 2 returns false.
        boolean r = this.showState == 1;
        return r;
    }

    public void setPosition(int paramInt1, int paramInt2) {
        this.posX = paramInt1;
        this.posY = paramInt2;
        // Uses the measured size, so it assumes a measure pass has already run; otherwise both
        // halves are 0 and the view gets an empty box at the point.
        int i = paramInt1 - getMeasuredWidth() / 2;
        int j = paramInt2 - getMeasuredHeight() / 2;
        // Places the view so that (paramInt1, paramInt2) is its centre; with an odd width the
        // integer halves shift it one pixel left.
        layout(i, j, paramInt1 + getMeasuredWidth() / 2, paramInt2 + getMeasuredHeight() / 2);
        requestLayout();
    }

    public int getAnimationRadius() {
        // 1.3 times the radius, truncated: 66px gives 85.
        return (int) (1.3F * ballRadius);
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public IndexView getCard() {
        return this.card;
    }

    public int getColor() {
        return this.color;
    }

    public int getIndex() {
        return this.index;
    }

    public int getmX() {
        return this.posX;
    }

    public int getmY() {
        return this.posY;
    }

    public boolean animating = false;

    public void startAnimation() {
        animating = true;
        // Sets the flag before starting, so a later stopAnimation knows there is something to
        // reverse.
        new ViewAnimator().createStartAnimator(MyBall.this)
                .start();
    }

    public void stopAnimation() {
        // Repeated stop calls, or a stop with no start, do nothing.
        if (animating) {
            animating = false;
            new ViewAnimator().createStopAnimator(MyBall.this).start();
        }
    }

    @Override
    public void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
        // States other than 1 and 2 return without drawing anything.
        switch (this.showState) {
            default:
                return;

            case 2:
                drawInnerRing(paramCanvas);
                break;

            case 1:
                drawBall(paramCanvas);
                break;
        }


    }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
        // Overrides whatever super measured and ignores the parent's specs, so the view is always
        // exactly the ball's size.
        setMeasuredDimension(ballWidth, ballHeight);
    }

    public void setBitmap(Bitmap paramBitmap) {
        this.bitmap = paramBitmap;
    }

    public void setColor(int paramInt) {
        this.color = paramInt;
        // The card is optional; when it is present it mirrors every color change.
        if (this.card != null)
            this.card.setColor(paramInt);
    }

    public void setLock(boolean paramBoolean) {
        this.locked = paramBoolean;
        // Repaints so the lock icon appears or disappears on the next draw.
        invalidate();
    }

    public void setOldColor(int paramInt) {
        this.oldColor = paramInt;
    }

    public void setShow(int paramInt) {
        // An unchanged state returns early and skips both the visibility change and the redraw.
        if (this.showState == paramInt)
            return;
        this.showState = paramInt;
        // Any non-zero state makes the view visible and redraws it; 0 removes it from layout with
        // GONE.
        if (paramInt != 0) {
            setVisibility(View.VISIBLE);
            invalidate();
            return;
        }
        setVisibility(View.GONE);
    }


}
