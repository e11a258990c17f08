/*
 * Binds each DataModel's title and whole content into the item_article layout, which decides how
 * much of the text is visible.
 */
package com.pelnemex.sfour.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnemex.sfour.entity.DataModel;
import com.tanig.meujo.uixt.R;

/**
 * Article cards of the home carousel: title and the start of the text.
 */
public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.tv_title, item.title);
        holder.setText(R.id.tv_content, item.content);
    }
}
