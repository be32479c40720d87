/*
 * Draws the inherited drawable, then punches a transparent hole in it over a settable rectangle
 * using a DST_OUT paint. The erase needs its own layer: when the callback is a View, that view is
 * switched to a hardware layer; otherwise a full-canvas layer is saved before drawing and restored
 * afterwards. Changing the rectangle invalidates the drawable only when an edge actually moves.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class CutOutDrawable extends sa0 {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF bounds;
    public int savedLayerId;

    public CutOutDrawable() {
        this(null);
    }

    public CutOutDrawable(z31 shapeState) {
        // A fresh z31 is built when null is passed, so the superclass never receives null.
        super(shapeState == null ? new z31() : shapeState);
        initPaint();
        bounds = new RectF();
    }

    public final void initPaint() {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(-1);
        // With DST_OUT only the opaque alpha of the white color matters: every pixel under the
        // rectangle is erased.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public void draw(Canvas canvas) {
        // The layer must exist before the superclass draws and be restored after the rectangle, so
        // the erase only hits pixels drawn inside it.
        beginLayer(canvas);
        super.draw(canvas);
        canvas.drawRect(bounds, paint);
        restoreLayer(canvas);
    }

    public boolean hasBounds() {
        return !bounds.isEmpty();
    }

    public final void beginLayer(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (isViewCallback(callback)) {
            View view = (View) callback;
            if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            saveLayer(canvas);
        }
    }


    public void clearBounds() {
        setBounds(0.0F, 0.0F, 0.0F, 0.0F);
    }


    public final void saveLayer(Canvas canvas) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            savedLayerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null);
        } else {
            savedLayerId =
                    canvas.saveLayer(
                            0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        }
    }

    public final void restoreLayer(Canvas canvas) {
        // Restores only when beginLayer took the saveLayer path, that is, when the callback is not
        // a View.
        if (!isViewCallback(getCallback())) {
            canvas.restoreToCount(savedLayerId);
        }
    }

    public final boolean isViewCallback(Drawable.Callback callback) {
        return callback instanceof View;
    }

    public void setBounds(float left, float top, float right, float bottom) {
        // Comparing each edge skips invalidateSelf for a no-op update; after clearBounds the rect
        // is empty and hasBounds returns false.
        if (left != bounds.left
                || top != bounds.top
                || right != bounds.right
                || bottom != bounds.bottom) {
            bounds.set(left, top, right, bottom);
            invalidateSelf();
        }
    }

    public void setBoundsFromRect(RectF rect) {
        setBounds(rect.left, rect.top, rect.right, rect.bottom);
    }
}
