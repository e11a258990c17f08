/*
 * Loads a picture file small enough for a given box in two steps. First it subsamples by a power
 * of two while decoding, then it scales what was decoded to the exact size.
 */
package tai.tpbianj.pazhao.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapUtil {

    /**
     * The picture at path, scaled down (never up) to fit in maxWidth x maxHeight, keeping its
     * shape; null when path is no picture.
     */
    public static Bitmap scaleBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the size into outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        decode(path, options);
        // decode at the largest power-of-two reduction that still fills the bounds
        options.inSampleSize = 1;
        // Example: a 3000x3000 picture with a 1000x800 box. 1500 is at least 1000, which gives 2;
        // at 4 the result, 750, is below both bounds, so it stops at 2.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth || options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = decode(path, options);
        if (bitmap == null) {
            return null;
        }
        // Continuing the example: decoding at 2 gives about 1500x1500, and min(1000/1500,
        // 800/1500) is about 0.533, which yields 800x800.
        float scale = Math.min((float) maxWidth / bitmap.getWidth(), (float) maxHeight / bitmap.getHeight());
        if (scale >= 1) {
            return bitmap;
        }
        // Math.max keeps each side at least 1, since createScaledBitmap rejects a zero width or
        // height.
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }
}
