/*
 * A View for one slot in a color array, holding its index and its current color. setColor stores
 * the color and sends an empty message to a Handler on the main looper. The handler then sets the
 * background and notifies the ColorCallback, so the repaint and the callback run on the main
 * thread whichever thread called setColor.
 */
package com.pelvevo.colorcapture.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

/**
 * 存储颜色的数组中的一个
 */
public class IndexView extends View {
    public int index;// 在数组中的位置
    public int color;// 显示的颜色
    public Handler handler;
    public ColorCallback colorCallback;

    public IndexView(Context context) {
        this(context, null);
    }

    public IndexView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHandler();
    }

    public final void initHandler() {
        // The message content is ignored; the handler reads the color field when the message is
        // handled, so several quick setColor calls all show the latest color.
        handler = new Handler(getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                setBackgroundColor(color);
                if (colorCallback != null) {
                    colorCallback.onColorChanged(color);
                }
            }
        };
    }

    public int getColor() {
        return color;
    }

    public int getIndex() {
        return index;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * 设置当前显示的颜色
     */
    public void setColor(int color) {
        this.color = color;
        // The background changes and the callback fires later, when the main looper handles this
        // message, not inside this call.
        handler.sendEmptyMessage(0);
    }

    public void setColorCallback(ColorCallback colorCallback) {
        this.colorCallback = colorCallback;
    }

    /**
     * 设置当前View在数组中所在的索引
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public interface ColorCallback {
        void onColorChanged(int color);
    }
}
