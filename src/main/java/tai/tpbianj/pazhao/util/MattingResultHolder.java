package tai.tpbianj.pazhao.util;

import android.graphics.Bitmap;

/**
 * Hands pictures on between the home tab, the matting screen and its save screen.
 */
public final class MattingResultHolder {
    /** The picture to cut out; set before the matting screen opens. */
    public static Bitmap sourceImage;
    /** The cut-out, for the save screen. */
    public static Bitmap resultBitmap;
}
