package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the pickmedialib replacement (not served): picks files with the system picker
 * (ACTION_GET_CONTENT). A content uri is copied into the app's cache so that every result has a
 * file path. The pick counts when its number of files, earlier selection included, lies between
 * the parameter's min and max.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    private PickerMediaParameter parameter = new PickerMediaParameter();
    private Context context;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter input) {
        this.parameter = input;
        this.context = context.getApplicationContext();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(input.pictureOnly ? "image/*" : "*/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        if (input.maxCount - input.selected.size() > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaFile> files = new ArrayList<>(parameter.selected);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (intent.getData() != null) {
                uris.add(intent.getData());
            }
        }
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) {
                files.add(new MediaFile(path));
            }
        }
        boolean picked = !uris.isEmpty() && files.size() >= parameter.minCount && files.size() <= parameter.maxCount;
        return new PickerMediaResult(picked, files, parameter.requestType);
    }

    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        File dir = new File(context.getCacheDir(), "picked");
        dir.mkdirs();
        File copy = new File(dir, FileUtils.getRandomFileName() + "_" + new File(uri.getPath()).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (IOException | NullPointerException e) {
            return null;
        }
    }
}
