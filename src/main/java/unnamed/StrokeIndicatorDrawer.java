/*
 * Draws each item's indicator as two stroked circles centred on its position. Colour, radius and
 * width come from the shared draw parameters or from the item's ColorDrawData, depending on the
 * hover and selection state.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;

public class StrokeIndicatorDrawer extends BaseDrawer {

    /**
     * This paint is reused for every item and reconfigured on each drawItem call, so its colour
     * and width hold only for the current call.
     */
    public Paint strokePaint;

    public StrokeIndicatorDrawer(Paint paint, DrawParams drawParams) {
        super(paint, drawParams);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
    }


    public void drawItem(Canvas canvas, DrawData data, int index, int x, int y) {
        // Items whose data is not ColorDrawData draw nothing.
        if (!(data instanceof ColorDrawData)) {
            return;
        }

        ColorDrawData colorDrawData = (ColorDrawData) data;
        int strokeColor = drawParams.getStrokeColor();
        float radius = drawParams.getRadius();
        int strokeWidth = drawParams.getStrokeWidth();

        int selected = drawParams.getSelectedIndex();
        int hovered = drawParams.getHoveredIndex();
        int unselected = drawParams.getUnselectedIndex();

        // While hovering, the hovered item gets the highlight look and the selected item falls
        // back to the normal look. Otherwise, the selected item is highlighted and the unselected
        // index gets the normal look. If the hovered and selected indexes are the same, the hover
        // check comes first and highlights that item. Any other item keeps the base colour, radius
        // and width.
        if (drawParams.isHovering()) {
            if (index == hovered) {
                strokeColor = colorDrawData.getHighlightColor();
                radius = colorDrawData.getHighlightRadius();
                strokeWidth = colorDrawData.getHighlightStrokeWidth();
            } else if (index == selected) {
                strokeColor = colorDrawData.getNormalColor();
                radius = colorDrawData.getNormalRadius();
                strokeWidth = colorDrawData.getNormalStrokeWidth();
            }
        } else {
            if (index == selected) {
                strokeColor = colorDrawData.getHighlightColor();
                radius = colorDrawData.getHighlightRadius();
                strokeWidth = colorDrawData.getHighlightStrokeWidth();
            } else if (index == unselected) {
                strokeColor = colorDrawData.getNormalColor();
                radius = colorDrawData.getNormalRadius();
                strokeWidth = colorDrawData.getNormalStrokeWidth();
            }
        }

        // outer ring with the base size, then the ring for this item's state
        strokePaint.setColor(strokeColor);
        strokePaint.setStrokeWidth(drawParams.getStrokeWidth());
        canvas.drawCircle(x, y, drawParams.getRadius(), strokePaint);
        strokePaint.setStrokeWidth(strokeWidth);
        canvas.drawCircle(x, y, radius, strokePaint);
    }

}
