package com.zero.magicshow.matting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the matting library's MattingView (not served): shows a picture; in the chosen type
 * the user's strokes mark what to keep (lasso: the area it encloses; brush: the stroke) or take it
 * out again (eraser). Strokes can be undone and redone; getMattingImage is the picture with
 * everything outside the kept area transparent.
 */
public class MattingView extends View {
    public static final int LASSO = -2;
    public static final int ERASER = -1;
    private static final int NONE = -3;
    /** Brush widths, as a share of the picture's longer side. */
    private static final float[] BRUSHES = {0.02f, 0.05f, 0.1f};
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private final Paint overlay = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap source;
    private Bitmap mask;
    private int type = NONE;
    private OnActionListener listener;

    public interface OnActionListener {
        void a();
    }

    private static class Stroke {
        final Path path = new Path();
        final int type;

        Stroke(int type) {
            this.type = type;
        }
    }

    public MattingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        overlay.setAlpha(110);
    }

    /** The picture to cut out. */
    public void r(Bitmap source) {
        this.source = source;
        k();
    }

    /** Brush of size index. */
    public void s(int size) {
        type = size;
    }

    /** Eraser. */
    public void t() {
        type = ERASER;
    }

    /** Lasso. */
    public void u() {
        type = LASSO;
    }

    /** Undo. */
    public void v() {
        move(strokes, undone);
    }

    /** Redo. */
    public void o() {
        move(undone, strokes);
    }

    private void move(List<Stroke> from, List<Stroke> to) {
        if (!from.isEmpty()) {
            to.add(from.remove(from.size() - 1));
            changed();
        }
    }

    /** Whether there is a stroke to undo. */
    public boolean j() {
        return !strokes.isEmpty();
    }

    /** Whether there is a stroke to redo. */
    public boolean i() {
        return !undone.isEmpty();
    }

    /** Whether a stroke keeps something. */
    public boolean h() {
        for (Stroke stroke : strokes) {
            if (stroke.type != ERASER) {
                return true;
            }
        }
        return false;
    }

    /** Whether no type is chosen. */
    public boolean g() {
        return type == NONE;
    }

    /** Back to no type and no strokes. */
    public void k() {
        type = NONE;
        strokes.clear();
        undone.clear();
        changed();
    }

    /** Lets go of the picture. */
    public void p() {
        source = null;
        mask = null;
        strokes.clear();
        undone.clear();
    }

    public void setOnActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public Bitmap getMattingImage() {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(mask(), 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(source, 0, 0, paint);
        return result;
    }

    private Bitmap mask() {
        if (mask == null) {
            mask = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(mask);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.MAGENTA);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            float side = Math.max(source.getWidth(), source.getHeight());
            for (Stroke stroke : strokes) {
                paint.setStyle(stroke.type == LASSO ? Paint.Style.FILL : Paint.Style.STROKE);
                paint.setStrokeWidth(side * BRUSHES[stroke.type < 0 ? 1 : Math.min(stroke.type, BRUSHES.length - 1)]);
                paint.setXfermode(stroke.type == ERASER ? new PorterDuffXfermode(PorterDuff.Mode.CLEAR) : null);
                canvas.drawPath(stroke.path, paint);
            }
        }
        return mask;
    }

    /** Picture to view coordinates: the picture fits the view, centred. */
    private Matrix fit() {
        Matrix matrix = new Matrix();
        float scale = Math.min((float) getWidth() / source.getWidth(), (float) getHeight() / source.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - source.getWidth() * scale) / 2, (getHeight() - source.getHeight() * scale) / 2);
        return matrix;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (source != null) {
            canvas.drawBitmap(source, fit(), null);
            canvas.drawBitmap(mask(), fit(), overlay);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null || type == NONE) {
            return false;
        }
        Matrix toSource = new Matrix();
        fit().invert(toSource);
        float[] point = {event.getX(), event.getY()};
        toSource.mapPoints(point);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            Stroke stroke = new Stroke(type);
            stroke.path.moveTo(point[0], point[1]);
            strokes.add(stroke);
            undone.clear();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !strokes.isEmpty()) {
            strokes.get(strokes.size() - 1).path.lineTo(point[0], point[1]);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            listener.a();
        }
        changed();
        return true;
    }

    private void changed() {
        mask = null;
        invalidate();
    }
}
