/*
 * Lets the user pick a plain-text file and saves it as a book. The pick button launches the system
 * picker for "text/plain", and the answer arrives in addBook. addBook turns the returned address
 * into a file and names the book. It saves an SjModel with the file's path and the intent's
 * "type", posts a RefreshEvent for that type and closes the page.
 */
package com.pelnemex.sfour.activity;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.UriUtils;
import com.pelnemex.sfour.common.BaseActivity;
import com.pelnemex.sfour.entity.RefreshEvent;
import com.pelnemex.sfour.entity.SjModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a text file from the system picker to the shelf as a book of the intent's "type", tells
 * the shelf with a RefreshEvent and closes.
 */
public class AddsjActivity extends BaseActivity {
    /**
     * registerForActivityResult must run before the activity is started, which is why this is a
     * field initialiser and not a call in init().
     */
    private final ActivityResultLauncher<String> picker =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::addBook);

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addsj;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle("添加小说");
        topBar.addLeftImageButton(R.mipmap.icon_back_white, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        findViewById(R.id.btn_pick).setOnClickListener(v -> picker.launch("text/plain"));
    }

    private void addBook(Uri uri) {
        // Null when the user backs out of the picker: nothing is saved and the page stays open.
        if (uri == null) {
            return;
        }
        File file = UriUtils.uri2File(uri);
        // If the address can't be turned into a file, the user is told and no book is saved.
        if (file == null) {
            showToastFrom("无法读取该文件");
            return;
        }
        // Saved and posted exactly as the caller passed it, including null when no "type" extra
        // was given.
        String type = getIntent().getStringExtra("type");
        SjModel book = new SjModel();
        // First guess: the file's own name without extension, so "story.txt" gives "story". This
        // name stays when the query below finds no display name.
        book.name = FileUtils.getFileNameNoExtension(file);
        // for a picker's content:// answer, file is a cache copy named by a timestamp: the address's
        // display name names the book
        try (Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                book.name = FileUtils.getFileNameNoExtension(cursor.getString(0));
            }
        }
        book.path = file.getAbsolutePath();
        book.type = type;
        // The record is saved before the event goes out, so code that reloads on the event finds
        // the new book.
        book.save();
        EventBus.getDefault().post(new RefreshEvent(type));
        finish();
    }
}
