/*
 * Shows one DataModel that start() passes in. start() puts the model into the intent as a
 * Serializable extra under "model", and init() reads it back to fill the title and content views.
 */
package com.pelnemex.sfour.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pelnemex.sfour.common.BaseActivity;
import com.pelnemex.sfour.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

/**
 * One article of the reading data: its title above its text.
 */
public class ArticleDetailActivity extends BaseActivity {

    public static void start(Context context, DataModel model) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        // Resolves to the Serializable overload, matching the getSerializableExtra read in init().
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected void init() {
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.addLeftImageButton(R.mipmap.icon_back_white, R.id.top_bar_left_image).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText(model.title);
        ((TextView) findViewById(R.id.tv_content)).setText(model.content);
    }
}
