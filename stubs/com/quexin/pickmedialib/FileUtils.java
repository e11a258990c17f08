package com.quexin.pickmedialib;

import java.io.File;
import java.util.UUID;

/**
 * Part of the pickmedialib replacement (not served): file helpers.
 */
public final class FileUtils {

    /** Makes the folder (and its parents) unless it is there; true when it exists afterwards. */
    public static boolean createOrExistsDir(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** A name that no earlier call gave, without extension. */
    public static String getRandomFileName() {
        return System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8);
    }
}
