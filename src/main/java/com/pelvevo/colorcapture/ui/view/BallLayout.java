/*
 * Shows a background picture with a set of draggable balls on top, and colours each ball with the
 * pixel under its centre. A bitmap comes in through setBackground or setBitmap. It is padded by
 * half the magnifier size on every side and centred by centerBackground. The balls are then
 * scattered at random spots by positionBalls or lined up by arrangeBalls. A touch picks the
 * topmost ball under the finger and hides the rest. Dragging moves the ball while the magnifier
 * follows and resamples, and a tap without a drag toggles the ball's lock. offsetX/offsetY turn
 * view coordinates into background pixels for sampling, dragging and drawing. setBalls must run
 * before positioning or touch handling, because balls, indexView and magnifier are first set
 * there.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.BallAnimator;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BallLayout extends RelativeLayout {

    /**
     * Set by setBalls. Order matters: onTouchEvent scans from the end, so later balls win where
     * balls overlap.
     */
    public List<MyBall> balls;
    /**
     * Kept in step with each ball's lock flag by onTouchEvent. getPoints keeps new centres 200 px
     * away from these balls.
     */
    public List<MyBall> lockedBalls;
    public Paint paint;
    /**
     * Before the first onDraw this is the raw bitmap given to setBackground. After that it is the
     * padded copy from setBackgroundBitmap, placed at offsetX/offsetY in the view.
     */
    public Bitmap background;
    public Bitmap originalBitmap;
    public int marginLeft;
    public int marginRight;
    public int marginTop;
    public int marginBottom;
    public int viewWidth;
    public int viewHeight;
    public BallAnimator physics;
    /**
     * Used as padding around the picture so a full magnifier crop fits near the picture's edges.
     */
    public int magnifierWidth = MagnifierView.viewWidth;
    public int magnifierHeight = MagnifierView.viewHeight;
    public Context appContext;
    public MagnifierView magnifier;
    public InitCallback initCallback;
    public int startX;
    public int startY;
    /**
     * When true, onDraw paints the background and touches can grab balls. setBitmap then only
     * redraws instead of repositioning.
     */
    public boolean drawEnabled = false;
    public ClickListener clickListener;
    public LongClickListener longClickListener;
    public long pressTime;
    /**
     * Pending one-second long-press timer. It is null when no timer is pending.
     */
    public Disposable subscription;
    public boolean longClickFired = false;
    /**
     * True from the start of positionBalls until the balls are placed directly or the animator
     * reports the end.
     */
    public boolean positioning = false;
    public boolean touchEnabled = false;
    public boolean openAlbum = false;
    public IndexView indexView;
    public int type;
    public int orientation;
    public int startX2;
    public int startY2;
    /**
     * Set by the first onDraw. Until then setBackground only stores the bitmap, because
     * viewWidth/viewHeight may still be zero.
     */
    public boolean initialized = false;
    /**
     * onLayout places the children only once. Every later call returns early.
     */
    public boolean needsLayout = true;
    /**
     * Set by showAll/fadeAll and cleared by resetBalls. It decides whether positionBalls animates
     * the balls or places them directly.
     */
    public boolean allVisible = false;

    public BallLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BallLayout(Context context) {
        this(context, null);
    }

    public BallLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * 根据视图位置摆放球
     */
    private List<Point> getPoints() {
        // Rejection sampling. Random centres are drawn until one is at least 200 px from every
        // accepted point and every locked ball. After 1000 rejected centres the rest are taken
        // where they fall, so an area too small for them still gets its points.
        final List<Point> points = new ArrayList<>();
        // i only advances past locked balls, so it stops at the first unlocked ball. The result is
        // an empty list when every ball is locked; otherwise it holds balls.size() points.
        int i = 0;
        int rejected = 0;
        // 对每一个球，随机一个不重合的位置
        while (points.size() < balls.size() && i < balls.size()) {
            if (balls.get(i).isLocked()) {
                i++;
                continue;
            }

            int x = (int) getRandomBallX();
            int y = (int) getRandomBallY();
            boolean overlap = false;

            for (Point point : points) {
                final int xd = Math.abs(point.x - x);
                final int yd = Math.abs(point.y - y);

                // 计算与其他球的重合
                final int lenX = xd * xd;
                final int lenY = yd * yd;
                // 200 squared is 40000. Example: with an accepted point at (100,100), a candidate
                // at (250,200) gives 150²+100² = 32500 < 40000 and is rejected.
                final int distance = (int) Math.pow(200, 2);
                if (lenX + lenY < distance) {
                    overlap = true;
                    break;
                }
            }

            for (MyBall lockedBall : lockedBalls) {
                final int lenBallX = Math.abs(lockedBall.getmX() - x);
                final int lenBallY = Math.abs(lockedBall.getmY() - y);
                if (lenBallX * lenBallX + lenBallY * lenBallY < (int) Math.pow(200, 2)) {
                    overlap = true;
                    break;
                }
            }

            if (!overlap || ++rejected > 1000) {
                points.add(new Point(x, y));
            }
        }
        return points;
    }

    /**
     * 随机取一个球的X轴，保证球的完整
     */
    private double getRandomBallX() {
        // The result falls in [offsetX+marginLeft, offsetX+width-marginRight). Example: width 1000
        // with margins 60 gives offsetX+60 up to just under offsetX+940.
        return offsetX + marginLeft + (Math.random() *
                (background.getWidth() - marginLeft - marginRight));
    }

    /**
     * 随机取一个球的Y轴，保证球的完整
     */
    private double getRandomBallY() {
        return offsetY + marginTop + (Math.random() *
                (background.getHeight() - marginTop - marginBottom));
    }

    /**
     * 动画完成后回调
     */
    private void onAnimationEnd(MyBall ball) {
        // Passed to the animator as the end callback in animateBalls.
        positioning = false;
    }

    /**
     * 设置背景图
     */
    private void setBackgroundBitmap(Bitmap bitmap) {

        // Example: a 1080x1500 picture with a 200x200 magnifier gives a 1280x1700 background. The
        // picture is drawn at (100,100) inside a border filled with paint, which init sets to
        // black.
        background = Bitmap.createBitmap(
                bitmap.getWidth() + magnifierWidth, bitmap.getHeight() + magnifierHeight,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(background);
        canvas.drawRect(0, 0, viewWidth + magnifierWidth, viewHeight + magnifierHeight, paint);
        // 如果放大镜边框出界了，就显示不完整的放大镜，此处算上放大镜的宽高
        canvas.drawBitmap(bitmap, magnifierWidth / 2, magnifierHeight / 2, paint);
    }

    /**
     * 获取小球位置后，取出该位置的颜色
     */
    public final void sampleBallColor(MyBall ball, int x, int y, int position) {
        // x and y are view coordinates. Subtracting the offset gives the background pixel, so they
        // must lie inside the background.
        if (background == null) return;

        final int pixel = background.getPixel(x - offsetX, y - offsetY);
        // Rebuilding the colour from its red, green and blue parts drops the pixel's alpha, so the
        // ball colour is fully opaque.
        int c = Color.rgb(Color.red(pixel), Color.green(pixel), Color.blue(pixel));
        ball.setColor(c);
        // Storing the sample as the old colour too makes it the ball's baseline colour.
        ball.setOldColor(ball.getColor());

        // The index view only follows the ball whose card index matches its current index.
        if (position == indexView.getIndex()) {
            indexView.setColor(ball.getColor());
        }
    }

    /**
     * 移动小球、更新放大镜
     */
    public final void moveBall(MyBall ball, int index, int x, int y, int moveX, int moveY) {
        if (background != null) {
            // Unlike sampleBallColor, this leaves the old colour alone, so the colour saved on
            // ACTION_DOWN survives the drag.
            final int pixel = background.getPixel(x - offsetX, y - offsetY);
            int c = Color.rgb(Color.red(pixel), Color.green(pixel), Color.blue(pixel));
            ball.setColor(c);

            magnifier.setColor(c);

            if (index == indexView.getIndex()) {
                indexView.setColor(ball.getColor());
            }
        }

        ball.setPosition(x, y);
        updateMagnifier(x, y);

        positioning = false;
    }

    /**
     * 将bitmap裁剪为视图大小后设为背景
     */
    public void setBitmap(Bitmap bitmap, int type) {

        // The previous background is recycled before it is replaced. Anything still holding it
        // must not draw it.
        if (background != null) {
            background.recycle();
        }

        // Crops the top-left viewWidth x viewHeight area, so the bitmap must be at least the
        // view's size; Bitmap.createBitmap throws otherwise.
        Bitmap target = Bitmap.createBitmap(bitmap, 0, 0, viewWidth, viewHeight);
        setBackgroundBitmap(target);
        centerBackground();

        // In drawing mode the balls keep their places and colours. Otherwise they are scattered
        // again and resampled from the new picture.
        if (drawEnabled) {
            invalidate();
        } else {
            positionBalls();
        }
        // The caller's bitmap is recycled here and must not be used after this call.
        bitmap.recycle();
    }

    /**
     * Fit-inside scale: the smaller of the width and height ratios, lowered by roundScale.
     * Example: a 2000x1000 bitmap in a 1000x1500 view gives sx 0.5 and sy 1.5, so 0.5 is passed
     * on.
     */
    public float calcScale(Bitmap bitmap, int viewWidth, int viewHeight) {
        float scale;
        int bitmapHeight = bitmap.getHeight();
        int bitmapWidth = bitmap.getWidth();
        float sx = 1.0f * viewWidth / bitmapWidth;
        float sy = 1.0f * viewHeight / bitmapHeight;
        boolean noCut = bitmapHeight < this.viewHeight && bitmapWidth < this.viewWidth;
        if (noCut) {
            scale = roundScale(Math.min(sx, sy));
        } else {
            scale = roundScale(Math.min(sx, sy));
        }
        return scale;
    }

    /**
     * Subtracts 0.01 whenever the float remainder by 0.01 is positive. The scale therefore stays
     * at or just under the exact fit, so the scaled picture does not exceed the view.
     */
    public final float roundScale(float scale) {
        int dot = 100;
        if (scale % (1f / dot) > 0) {
            scale -= (1f / dot);
        }
        return scale;
    }

    public List<MyBall> getMyBalls() {
        return balls;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getType() {
        return type;
    }

    public void resetBalls() {
        allVisible = false;
        for (MyBall ball : balls) {
            if (ball.isShowing()) {
                ball.setShow(0);
            }
        }
    }

    /**
     * 隐藏其他球
     */
    public final void hideOtherBalls(MyBall touchedBall) {
        setOthersVisibility(touchedBall, View.GONE);
    }

    /**
     * Margins stay zero until centerBackground sets them. setWillNotDraw(false) is needed for a
     * ViewGroup's onDraw to run.
     */
    public final void init(Context context) {
        physics = new BallAnimator();
        appContext = context;

        setWillNotDraw(false);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);

        lockedBalls = new ArrayList<>();

        marginRight = 0;
        marginLeft = 0;
        marginBottom = 0;
        marginTop = 0;
    }

    public boolean isDrawn() {
        return this.drawEnabled;
    }

    public boolean isPositioning() {
        return positioning;
    }

    /**
     * Point i is paired with balls.get(i). Each unlocked ball gets its colour sampled at its new
     * centre before it moves.
     */
    public synchronized void positionBalls() {
        positioning = true;
        final List<Point> points = getPoints();
        List<BallAnimator.BallTarget> dst = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            int x = points.get(i).x;
            int y = points.get(i).y;
            MyBall ball = balls.get(i);
            if (ball.isLocked()) continue;

            // 获取小球位置的颜色
            sampleBallColor(ball, x, y, ball.getCard().getIndex());
            dst.add(new BallAnimator.BallTarget(ball, x, y));
        }
        // Balls that are already visible animate to their new spots. Hidden ones, or none when
        // all are locked, are placed directly.
        if (allVisible && !dst.isEmpty()) {
            animateBalls(dst);
        } else {
            moveBallsTo(dst);
        }
    }

    /**
     * Balls are added as children first and the magnifier last, so the magnifier is drawn above
     * them.
     */
    public void setBalls(List<MyBall> balls, IndexView indexView) {
        this.indexView = indexView;
        this.balls = balls;
        for (MyBall ball : balls) {
            addView(ball);
        }

        // 放大镜
        magnifier = new MagnifierView(getContext());
        addView(magnifier);
        magnifier.setDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // While the album flag is set and a callback exists, every draw only calls onInit.
        if (openAlbum && initCallback != null) {
            initCallback.onInit();
            return;
        }

        // On the first draw the stored bitmap is fed back into setBackground, unless type is 1.
        // Now that initialized is true, it gets scaled, centred and lined up.
        if (initialized) {
            if (background != null && drawEnabled) {
                // Clears the view with the paint colour, then draws the padded background at its
                // offset.
                canvas.drawRect(0, 0, viewWidth, viewHeight, paint);
                canvas.drawBitmap(background, offsetX, offsetY, paint);
            }
        } else {
            initialized = true;
            if (background != null && type != 1) {
                setBackground(background, false);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (!needsLayout) {
            return;
        }

        for (int i = 0; i < getChildCount(); i++) {
            View child = this.getChildAt(i);
            if (child instanceof MyBall) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            } else if (child instanceof MagnifierView) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            }
        }
        needsLayout = false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measuring the children here makes their measured sizes valid for onLayout.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // viewWidth/viewHeight drive cropping, scaling, centring and the magnifier clamp.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * One-pixel threshold. Movement below it does not start a drag, and it keeps clamped positions
     * off the margin edge.
     */
    public int touchSlop = 1;

    public float downX = 0;
    public float downY = 0;
    /**
     * Top-left of the background in view coordinates, set by centerBackground. It is negative when
     * the background is larger than the view.
     */
    public int offsetX = 0;
    public int offsetY = 0;

    public MyBall touchedBall;

    public boolean dragged = false;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch pass to other views while touch is off.
        if (!touchEnabled) {
            return false;
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                LogUtils.i("action down");
                cancelLongClickTimer();
                pressTime = System.currentTimeMillis();
                downX = event.getX();
                downY = event.getY();

                // 正式状态
                if (drawEnabled && balls != null) {
                    // Scans from the last ball so the one drawn on top wins when balls overlap.
                    for (int i = balls.size() - 1; i >= 0; i--) {
                        if (!(balls.get(i) instanceof MyBall)) continue;
                        MyBall ball = balls.get(i);
                        if (downX > ball.getLeft()
                                && downX < ball.getRight()
                                && downY > ball.getTop()
                                && downY < ball.getBottom()) {
                            touchedBall = ball;
                            // Saves the colour before the drag so the old colour reflects the
                            // pre-move sample.
                            ball.setOldColor(ball.getColor());
                            touchedBall.startAnimation();
                            hideOtherBalls(touchedBall);
                            break;
                        }
                    }

                    // 没有按住小球时才触发长按
                    if (touchedBall == null) {
                        // Fires once after one second on the main thread. The elapsed-time check
                        // still needs drawing mode and a listener before the long click is
                        // reported.
                        subscription = Observable.just(1).delay(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Integer>() {
                                    @Override
                                    public void accept(Integer integer) throws Exception {
                                        long now = System.currentTimeMillis();
                                        if (now - pressTime >= 1000) {
                                            if (drawEnabled && longClickListener != null) {
                                                longClickListener.onLongClick(BallLayout.this);
                                                longClickFired = false;
                                            }
                                        }
                                    }
                                });
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                LogUtils.i("action move");
                if (touchedBall != null) {
                    // Any movement with a ball held cancels the long-press timer.
                    cancelLongClickTimer();
                    // 按下+移动
                    final int currentX = (int) event.getX();
                    final int currentY = (int) event.getY();
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;

                    // The ball does not move until the finger has moved at least touchSlop from
                    // the last event.
                    if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop && !dragged) {
                        dragged = false;
                    } else {
                        touchedBall.stopAnimation();
                        dragged = true;

                        if (touchedBall.getmX() + dx < touchSlop + marginLeft ||
                                touchedBall.getmX() + dx > viewWidth - marginRight - touchSlop) {
                            dx = 0;
                        }

                        if (touchedBall.getmY() + dy < touchSlop + marginTop ||
                                touchedBall.getmY() + dy > viewHeight - marginBottom - touchSlop) {
                            dy = 0;
                        }

                        // The finger position is clamped to the background minus its margins.
                        // Example: offsetX -40, marginLeft 60 and slop 1 give a minimum moveX of
                        // 21.
                        int moveX = currentX;
                        int moveY = currentY;

                        if (moveX < offsetX + touchSlop + marginLeft) {
                            moveX = offsetX + touchSlop + marginLeft;
                        }

                        if (moveX > offsetX + background.getWidth() - marginRight) {
                            moveX = offsetX + background.getWidth() - marginRight;
                        }

                        if (moveY < offsetY + touchSlop + marginTop) {
                            moveY = offsetY + touchSlop + marginTop;
                        }
                        if (moveY > offsetY + background.getHeight() - marginBottom) {
                            moveY = offsetY + background.getHeight() - marginBottom;
                        }
                        if (!touchedBall.isLocked()) {
                            moveBall(touchedBall, touchedBall.getCard().getIndex(),
                                    moveX, moveY, (int) dx, (int) dy);
                        }
                    }
                    // Resetting the down point makes dx/dy the change since the previous move
                    // event.
                    downX = event.getX();
                    downY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                LogUtils.i("action up");
                cancelLongClickTimer();

                // With no ball held, a press shorter than one second counts as a click, but only
                // when drawing mode is off.
                if (touchedBall == null) {
                    long now = System.currentTimeMillis();
                    long delta = now - pressTime;
                    if (!drawEnabled) {
                        if (clickListener != null && delta < 1000) {
                            clickListener.onClick(this);
                        }
                    }
                } else {
                    magnifier.setDraw(false);
                    // 锁定或解锁
                    if (touchedBall.isLocked() && !dragged) {
                        touchedBall.setLock(false);
                        lockedBalls.remove(touchedBall);
                    } else if (!touchedBall.isLocked() && !dragged) {
                        touchedBall.setLock(true);
                        lockedBalls.add(touchedBall);
                    }

                    touchedBall.stopAnimation();
                    showOthers(touchedBall);
                    dragged = false;
                    touchedBall = null;
                }
                break;
            // A second finger locks the held ball and shows the others. Setting dragged keeps the
            // later ACTION_UP from toggling the lock back.
            case MotionEvent.ACTION_POINTER_DOWN:
                if (touchedBall != null) {
                    magnifier.setDraw(false);
                    if (!touchedBall.isLocked()) {
                        touchedBall.setLock(true);
                        lockedBalls.add(touchedBall);
                    }
                    showOthers(touchedBall);
                    dragged = true;
                }
                break;
            // A cancel restores visibility but leaves the lock unchanged.
            case MotionEvent.ACTION_CANCEL:
                cancelLongClickTimer();
                if (touchedBall != null) {
                    magnifier.setDraw(false);
                    touchedBall.stopAnimation();
                    showOthers(touchedBall);
                    dragged = false;
                    touchedBall = null;
                }
                break;
        }

        return true;
    }

    /**
     * 按背景的方向（竖向或横向）均匀排列小球
     */
    public final void arrangeBalls() {
        // Lines the balls up evenly in a vertical column at the horizontal centre when the
        // background is at least as tall as wide, otherwise in a horizontal row. Example: height
        // 1700, margins 100 and 3 balls give a gap of 1500/4 = 375, at offsetY+475, +850 and
        // +1225.
        if (background == null) return;

        int height = background.getHeight();
        int width = background.getWidth();
        if (height >= width) {
            int enable = height - marginTop - marginBottom;
            int gap = enable / (balls.size() + 1);
            for (int i = 0; i < balls.size(); i++) {
                Object[] objects = new Object[2];
                objects[0] = offsetX + marginLeft + (width - marginLeft - marginRight) / 2;
                objects[1] = offsetY + marginTop + gap * (i + 1);
                LogUtils.i(objects);
                MyBall ball = balls.get(i);
                ball.setPosition(offsetX + marginLeft + (width - marginLeft - marginRight) / 2,
                        offsetY + marginTop + gap * (i + 1));
            }
        } else {
            int enable = width - marginLeft - marginRight;
            int gap = enable / (balls.size() + 1);
            for (int i = 0; i < balls.size(); i++) {
                MyBall ball = balls.get(i);
                ball.setPosition(offsetX + marginLeft + (gap * (i + 1)),
                        offsetY + marginTop + (height - marginTop - marginBottom) / 2);
            }
        }
    }

    /**
     * 更新放大镜
     */
    public final void updateMagnifier(int x, int y) {
        // The magnifier is centred above the ball, radius+ballRadius higher. If that goes past the
        // top, it moves to the top and to the side away from the view's centre. Example: radius
        // 100, ball radius 30, y 150 gives 20 < 100, so it is placed at y 100 and, on the left
        // half, at x+130.
        int circle = MyBall.ballRadius;
        int radius = MagnifierView.radius;
        int finalX = x;
        int finalY = y - radius - circle;
        if (finalY < radius) {
            finalY = radius;
            if (x < viewWidth / 2) {
                finalX = x + radius + circle;
            } else {
                finalX = x - radius - circle;
            }
        } else if (finalX < radius) {
            finalX = radius;
        } else if (finalX > viewWidth - radius) {
            finalX = viewWidth - radius;
        }
        magnifier.centerAt(finalX, finalY);
        // Crops a magnifier-sized area that starts radius left of and above the pixel under the
        // ball. The padding from setBackgroundBitmap keeps this crop inside the bitmap near the
        // picture's edges.
        Bitmap bitmap = Bitmap.createBitmap(background, (x - offsetX) - radius,
                (y - offsetY) - radius, MagnifierView.viewWidth, MagnifierView.viewHeight);
        magnifier.setBitmapAndDraw(bitmap, true);
    }

    /**
     * The nested loops visit every ball except the given one, and set the visibility only where it
     * differs.
     */
    public final void setOthersVisibility(MyBall ball, int visibility) {
        Iterator iterator = balls.iterator();
        while (true) {
            while (true) {
                MyBall temp;
                do {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    temp = (MyBall) iterator.next();
                } while (temp == ball);

                if (temp.getVisibility() != visibility) {
                    temp.setVisibility(visibility);
                }
            }
        }
    }

    public final void showOthers(MyBall ball) {
        setOthersVisibility(ball, View.VISIBLE);
    }

    public final void cancelLongClickTimer() {
        if (subscription != null) {
            if (!subscription.isDisposed()) {
                subscription.dispose();
            }
        }
        subscription = null;
    }

    public void centerBackground() {
        // Example: a 1080-wide view with a 1280-wide padded background gives x = -100. The padding
        // then hangs off-screen and the picture starts at view x 0.
        int x = (viewWidth - background.getWidth()) / 2;
        int y = (viewHeight - background.getHeight()) / 2;

        // Margins equal the magnifier radius, so random spots and drags stay where a full
        // magnifier crop fits.
        marginTop = marginRight = marginBottom = marginLeft = MagnifierView.radius;

        startX2 = startX = offsetX = x;
        startY2 = startY = offsetY = y;
    }

    public void fadeAll() {
        // Setting allVisible makes the next positionBalls animate the balls instead of placing
        // them directly.
        allVisible = true;
        for (MyBall ball : balls) {
            ball.setShow(2);
        }
    }

    public void showAll() {
        allVisible = true;
        for (MyBall ball : balls) {
            if (!ball.isShowing()) {
                ball.setShow(1);
            }
        }
    }

    public void setBackground(Bitmap bitmap, boolean reposition) {
        // Before the first draw the bitmap is only stored; onDraw calls back here once sizes are
        // known.
        if (!initialized) {
            originalBitmap = bitmap;
            background = bitmap;
            return;
        }

        float scale = calcScale(bitmap, viewWidth, viewHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Scales the whole bitmap by the fit scale without filtering, then pads and centres it.
        Bitmap target = Bitmap.createBitmap(bitmap, 0, 0,
                bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        setBackgroundBitmap(target);

        centerBackground();

        // 生成随机位置
        if (reposition) {
            positionBalls();
        } else {
            arrangeBalls();
        }
        invalidate();
    }

    /**
     * 动画移动小球的位置
     */
    public final void animateBalls(List<BallAnimator.BallTarget> dst) {
        // positioning stays true until the animator calls onAnimationEnd.
        physics.animate(dst, this::onAnimationEnd);
    }

    /**
     * 直接改变小球的位置
     */
    public final void moveBallsTo(List<BallAnimator.BallTarget> dst) {
        // Places each target at once and clears positioning right away, since nothing animates.
        for (int i = 0; i < dst.size(); i++) {
            BallAnimator.BallTarget cfg = dst.get(i);
            cfg.ball.setPosition(cfg.x, cfg.y);
        }
        positioning = false;
    }

    public interface LongClickListener {
        void onLongClick(View view);
    }

    public interface ClickListener {
        void onClick(View view);
    }

    public interface InitCallback {
        void onInit();
    }

    public void setBallLayoutLongClickListener(LongClickListener longClickListener) {
        this.longClickListener = longClickListener;
    }


    public void setBallLayoutClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    public void setInitCallback(InitCallback initCallback) {
        this.initCallback = initCallback;
    }

    public void setDraw(boolean drawEnabled) {
        this.drawEnabled = drawEnabled;
    }

    public void setIsTouch(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    public void setOpenAlbum(boolean openAlbum) {
        this.openAlbum = openAlbum;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setType(int type) {
        this.type = type;
    }
}
