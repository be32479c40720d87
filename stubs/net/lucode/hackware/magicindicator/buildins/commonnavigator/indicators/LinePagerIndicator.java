// Stand-in for MagicIndicator's LinePagerIndicator: a rounded line under the selected tab, as
// wide as its text (MODE_WRAP_CONTENT) or as the tab (MODE_MATCH_EDGE).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;

    private int mode = MODE_MATCH_EDGE;
    private float yOffset;
    /**
     * This starts at zero, unlike the library's 3 dp, so no line shows until it is set.
     */
    private float lineHeight;
    private float roundRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positionDataList;
    private int selected;

    public LinePagerIndicator(Context context) {
        super(context);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positionDataList == null || selected < 0 || selected >= positionDataList.size()) {
            return;
        }
        PositionData data = positionDataList.get(selected);
        float left = mode == MODE_WRAP_CONTENT ? data.mContentLeft : data.mLeft;
        float right = mode == MODE_WRAP_CONTENT ? data.mContentRight : data.mRight;
        lineRect.set(left, getHeight() - yOffset - lineHeight, right, getHeight() - yOffset);
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageSelected(int position) {
        // The library leaves onPageSelected empty and moves the line in onPageScrolled, while this
        // stub makes the line jump here.
        selected = position;
        invalidate();
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positionDataList = dataList;
        invalidate();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    /** The first colour paints the line. */
    public void setColors(Integer... colors) {
        // The library instead blends the given colours as the pages scroll.
        paint.setColor(colors[0]);
        invalidate();
    }
}
