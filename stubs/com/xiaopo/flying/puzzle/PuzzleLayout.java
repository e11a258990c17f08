package com.xiaopo.flying.puzzle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.xiaopo.flying.puzzle.i.a.a;
import com.xiaopo.flying.puzzle.i.b.e_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the puzzle layout library com.xiaopo.flying.puzzle (not served): a template of
 * areas (four-cornered, in the unit square) that draws one picture into each area, with a white
 * spacing between the areas. Templates are found again by kind (0 slant, 1 straight), area count
 * and theme.
 */
public abstract class PuzzleLayout {
    /** The spacing, as a share of the shorter side. */
    public static final float SPACING = 0.015f;
    private final List<float[]> areas = new ArrayList<>();

    public static List<PuzzleLayout> getPuzzleLayouts() {
        List<PuzzleLayout> layouts = new ArrayList<>();
        for (int count = 1; count <= 6; count++) {
            for (int theme = 0; theme < e_2.themeCount(count); theme++) {
                layouts.add(new e_2(count, theme));
            }
        }
        for (int count = 2; count <= 4; count++) {
            layouts.add(new a(count, 0));
            layouts.add(new a(count, 1));
        }
        return layouts;
    }

    public static PuzzleLayout getPuzzleLayout(int type, int count, int theme) {
        return type == 0 ? new a(count, theme) : new e_2(count, theme);
    }

    /** The number of areas. */
    public int j() {
        return areas.size();
    }

    /**
     * Splits the box into n areas side by side (columns) or one below the other; inner dividers
     * lean by slant.
     */
    protected void split(float left, float top, float right, float bottom, int n, boolean columns, float slant) {
        float start = columns ? left : top, end = columns ? right : bottom;
        float across0 = columns ? top : left, across1 = columns ? bottom : right;
        for (int i = 0; i < n; i++) {
            float a0 = start + (end - start) * i / n, a1 = start + (end - start) * (i + 1) / n;
            float d0 = i == 0 ? 0 : slant, d1 = i == n - 1 ? 0 : slant;
            float[] q = {a0 + d0, across0, a1 + d1, across0, a1 - d1, across1, a0 - d0, across1};
            if (!columns) {
                for (int k = 0; k < q.length; k += 2) {
                    float x = q[k];
                    q[k] = q[k + 1];
                    q[k + 1] = x;
                }
            }
            areas.add(q);
        }
    }

    /**
     * Draws picture i, centre-cropped, into area i over the whole canvas; an area without a
     * picture is filled with fill.
     */
    public void draw(Canvas canvas, List<Bitmap> pictures, int fill) {
        int width = canvas.getWidth(), height = canvas.getHeight();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        List<Path> paths = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            float[] q = areas.get(i);
            Path path = new Path();
            path.moveTo(q[0] * width, q[1] * height);
            for (int k = 2; k < q.length; k += 2) {
                path.lineTo(q[k] * width, q[k + 1] * height);
            }
            path.close();
            paths.add(path);
            canvas.save();
            canvas.clipPath(path);
            if (i < pictures.size()) {
                Bitmap picture = pictures.get(i);
                RectF box = new RectF();
                path.computeBounds(box, true);
                float scale = Math.max(box.width() / picture.getWidth(), box.height() / picture.getHeight());
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                matrix.postTranslate(box.centerX() - picture.getWidth() * scale / 2, box.centerY() - picture.getHeight() * scale / 2);
                canvas.drawBitmap(picture, matrix, paint);
            } else {
                canvas.drawColor(fill);
            }
            canvas.restore();
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(2 * SPACING * Math.min(width, height));
        for (Path path : paths) {
            canvas.drawPath(path, paint);
        }
    }
}
