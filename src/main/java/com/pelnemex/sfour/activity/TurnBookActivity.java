/*
 * Loads a whole text file into memory and shows it in fixed slices. init() reads the file named by
 * the "path" extra, treats a missing file as empty text and shows page 0. The previous and next
 * buttons call showPage, which clamps the index, fills the text and the "n/total" counter, and
 * scrolls back to the top. pageCount and pageText do the slicing and need nothing but the text.
 */
package com.pelnemex.sfour.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.FileIOUtils;
import com.pelnemex.sfour.common.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

/**
 * Reads a book's text file page by page, PAGE_SIZE characters a page.
 */
public class TurnBookActivity extends BaseActivity {
    static final int PAGE_SIZE = 500;
    private String text;
    private int page;
    private TextView tvContent;
    private TextView tvPage;
    private ScrollView scroll;

    /** id is the book's record; the reader needs only its file. */
    public static void start(Context context, String name, String path, long id) {
        Intent intent = new Intent(context, TurnBookActivity.class);
        intent.putExtra("name", name);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    static int pageCount(String text) {
        // Ceiling division with a floor of one page. 1200 characters give (1200+499)/500 = 3
        // pages, 500 give 1, and empty text still gives 1, so page 0 always exists.
        return Math.max(1, (text.length() + PAGE_SIZE - 1) / PAGE_SIZE);
    }

    static String pageText(String text, int page) {
        // Expects page within 0 to pageCount-1. Page 2 of 1200 characters covers 1000 to 1200, the
        // last 200 characters, and page 0 of empty text is the empty string.
        int from = page * PAGE_SIZE;
        return text.substring(from, Math.min(text.length(), from + PAGE_SIZE));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_turn_book;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(getIntent().getStringExtra("name"));
        topBar.addLeftImageButton(R.mipmap.icon_back_white, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        tvContent = findViewById(R.id.tv_content);
        tvPage = findViewById(R.id.tv_page);
        scroll = findViewById(R.id.scroll);
        findViewById(R.id.btn_prev).setOnClickListener(v -> showPage(page - 1));
        findViewById(R.id.btn_next).setOnClickListener(v -> showPage(page + 1));
        text = FileIOUtils.readFile2String(getIntent().getStringExtra("path"));
        if (text == null) {
            showToastFrom("文件不存在");
            // Empty text still gives one blank page, so the page buttons keep working.
            text = "";
        }
        showPage(0);
    }

    /** Shows the page at index, kept within the book. */
    private void showPage(int index) {
        // Clamps to the last page first, then to 0. On the first page "previous" stays on page 0,
        // and on the last page "next" stays put.
        page = Math.max(0, Math.min(index, pageCount(text) - 1));
        tvContent.setText(pageText(text, page));
        tvPage.setText((page + 1) + "/" + pageCount(text));
        // Each newly shown page starts at its top.
        scroll.scrollTo(0, 0);
    }
}
