package com.github.gzuliyujiang.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small working replacement for the ColorPicker library's ColorGradientView (not served): a panel
 * with the hues from left to right, darkening from top to bottom; touching it picks the colour
 * under the finger, marks it with the pointer drawable and reports it.
 */
public class ColorGradientView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint huePaint = new Paint();
    private final Paint shadePaint = new Paint();
    private Drawable pointer;
    private OnColorChangedListener listener;
    private float pointerX = -1, pointerY;

    public ColorGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPointerDrawable(int resId) {
        pointer = getContext().getDrawable(resId);
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    /** The colour at (x, y): hue from x, brightness from y. */
    private int colorAt(float x, float y) {
        return Color.HSVToColor(new float[]{360f * x / Math.max(1, getWidth()), 1f, 1f - y / Math.max(1, getHeight())});
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        huePaint.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
        shadePaint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), huePaint);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shadePaint);
        if (pointer != null && pointerX >= 0) {
            int half = pointer.getIntrinsicWidth() / 2;
            pointer.setBounds((int) pointerX - half, (int) pointerY - half, (int) pointerX + half, (int) pointerY + half);
            pointer.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) return true;
        pointerX = Math.max(0, Math.min(getWidth(), event.getX()));
        pointerY = Math.max(0, Math.min(getHeight(), event.getY()));
        invalidate();
        if (listener != null) listener.onColorChanged(this, colorAt(pointerX, pointerY));
        return true;
    }
}
