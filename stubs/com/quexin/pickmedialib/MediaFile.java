package com.quexin.pickmedialib;

/**
 * Part of the pickmedialib replacement (not served): one picked or listed file.
 */
public class MediaFile {
    private final String path;

    public MediaFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
