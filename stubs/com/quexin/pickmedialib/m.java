package com.quexin.pickmedialib;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Part of the pickmedialib replacement (not served): the folder loader. Lists the pictures (or,
 * with video, the videos) of one folder, newest first, and hands them to the callback.
 */
public final class m {
    private static final List<String> PICTURES = Arrays.asList("jpg", "jpeg", "png", "webp", "gif", "bmp");
    private static final List<String> VIDEOS = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi");

    public interface a {
        void a(ArrayList<MediaFile> files);
    }

    public static void m(Activity activity, String dir, boolean video, a callback) {
        List<String> extensions = video ? VIDEOS : PICTURES;
        File[] found = new File(dir).listFiles(file -> file.isFile()
                && extensions.contains(file.getName().substring(file.getName().lastIndexOf('.') + 1).toLowerCase(Locale.ROOT)));
        ArrayList<File> files = new ArrayList<>(found == null ? new ArrayList<>() : Arrays.asList(found));
        files.sort((x, y) -> Long.compare(y.lastModified(), x.lastModified()));
        ArrayList<MediaFile> result = new ArrayList<>();
        for (File file : files) {
            result.add(new MediaFile(file.getAbsolutePath()));
        }
        activity.runOnUiThread(() -> callback.a(result));
    }
}
