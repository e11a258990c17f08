/*
 * Binds only each DataModel's content into the snippet row layout, with no title. The constructor
 * passes only the layout, so the rows are supplied later by the caller.
 */
package com.pelnemex.sfour.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnemex.sfour.entity.DataModel;
import com.tanig.meujo.uixt.R;

/**
 * Snippet rows: the whole text of each.
 */
public class SnippetAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {
    public SnippetAdapter() {
        super(R.layout.item_snippet);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        holder.setText(R.id.tv_content, item.content);
    }
}
