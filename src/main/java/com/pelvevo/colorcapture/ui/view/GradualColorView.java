/*
 * A View that fills itself with a linear gradient of the given colors. The shader is rebuilt
 * whenever the size, the colors or the gradient type change, so onSizeChanged, setColors and
 * setGradualType all call updateShader. onDraw only paints the cached shader. With fewer than two
 * colors nothing is drawn.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.pelvevo.colorcapture.R;

public class GradualColorView extends View {
    /**
     * Last size from onSizeChanged; 0 before the first layout, which would give a zero-length
     * gradient.
     */
    public int width;
    public int height;

    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int[] colors;
    public int gradualType;
    public LinearGradient shader;

    public GradualColorView(Context context) {
        this(context, null);
    }

    public GradualColorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradualColorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GradualColorView, 0, 0);
        // The gradient type comes from the view's first styled attribute and defaults to 0
        // (diagonal).
        gradualType = typedArray.getInt(0, 0);
        typedArray.recycle();
    }

    public final void updateShader() {
        // LinearGradient rejects fewer than two colors, so the shader is left as it was.
        if (colors == null || colors.length < 2) {
            return;
        }
        switch (gradualType) {
            // Type 0 runs diagonally from the bottom-left to the top-right corner, e.g. (0,50) to
            // (100,0) for a 100x50 view; every other type runs straight from bottom to top.
            // colors[0] is at the bottom.
            case 0:
                // Null positions spread the colors evenly along the gradient.
                shader = new LinearGradient(0, height, width, 0, colors, null, Shader.TileMode.CLAMP);//线性渐变
                break;
            case 1:
                shader = new LinearGradient(0, height, 0, 0, colors, null, Shader.TileMode.CLAMP);//线性渐变
                break;
            default:
                shader = new LinearGradient(0, height, 0, 0, colors, null, Shader.TileMode.CLAMP);//线性渐变
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (colors == null || colors.length < 2) {
            return;
        }
        paint.setShader(shader);//设置渲染器
        canvas.drawRect(0, 0, width, height, paint);//绘制矩形
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        updateShader();
    }

    /**
     * 设置渐变色颜色
     */
    public void setColors(int[] colors) {
        this.colors = colors;
        updateShader();
        invalidate();
    }

    public void setGradualType(int gradualType) {
        // Rebuilds and redraws only on a real change.
        if (this.gradualType != gradualType) {
            this.gradualType = gradualType;
            updateShader();
            invalidate();
        }
    }
}
