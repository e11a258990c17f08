package com.quexin.pickmedialib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Part of the pickmedialib replacement (not served): writes a picture again, smaller, as a new file.
 */
public final class ImageUtils {

    /** The picture at width x height pixels, encoded in format. */
    public static boolean compressBySize(String path, float width, float height, Bitmap.CompressFormat format, String outPath) {
        return write(decode(path), width, height, format, 90, outPath);
    }

    /** The picture with both sides times scale, encoded in format at quality. */
    public static boolean compressByScale(String path, float scale, Bitmap.CompressFormat format, int quality, String outPath) {
        Bitmap source = decode(path);
        return source != null && write(source, source.getWidth() * scale, source.getHeight() * scale, format, quality, outPath);
    }

    private static Bitmap decode(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean write(Bitmap source, float width, float height, Bitmap.CompressFormat format, int quality, String outPath) {
        if (source == null) {
            return false;
        }
        Bitmap bitmap = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), true);
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            return bitmap.compress(format, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
