/*
 * Binds book titles and covers into the row layout, or into a subclass's layout passed through the
 * protected constructor.
 */
package com.pelnemex.sfour.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnemex.sfour.entity.SjModel;
import com.tanig.meujo.uixt.R;

/**
 * Books in a row: position 0 is the "添加小说" entry with the add cover, the others are books.
 */
public class BookHorizontalAdapter extends BaseQuickAdapter<SjModel, BaseViewHolder> {
    public BookHorizontalAdapter() {
        this(R.layout.item_book_horizontal);
    }

    protected BookHorizontalAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, SjModel item) {
        holder.setText(R.id.tv_title, item.name);
        // The cover depends only on position: whatever item sits at position 0 gets the add cover.
        // The list must therefore begin with the add entry.
        holder.setImageResource(R.id.iv_cover, holder.getLayoutPosition() == 0 ? R.mipmap.ic_book_add : R.mipmap.ic_book_cover);
    }
}
