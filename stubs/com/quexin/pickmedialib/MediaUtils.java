package com.quexin.pickmedialib;

import android.content.Context;
import android.media.MediaScannerConnection;

/**
 * Part of the pickmedialib replacement (not served): tells the media store about a new file.
 */
public final class MediaUtils {

    public static void refreshSystemMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
