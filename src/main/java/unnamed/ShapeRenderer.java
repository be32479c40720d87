/*
 * Base renderer whose drawCircleInRect takes a radius from cornerSize.a(rect) and passes left and
 * top to drawCircle as the center.
 */
package unnamed;

import android.graphics.RectF;

public class ShapeRenderer {
    // No base implementation; always throws NullPointerException.
    public void drawCircle(b41 path, float cx, float cy, float radius) {
        throw null;
    }

    public void drawCircleInRect(b41 path, float left, float top, RectF rect, di cornerSize) {
        drawCircle(path, left, top, cornerSize.a(rect));
    }
}
