/*
 * Lists four fixed drawable backgrounds for the clock. It reuses the colour swatch layout and
 * shows each drawable as the background of the swatch view.
 */
package com.pelnemex.sfour.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tanig.meujo.uixt.R

/**
 * The clock's picture backgrounds; each item is a drawable id.
 */
class PicAdapter : BaseQuickAdapter<Int, BaseViewHolder>(
    R.layout.item_swatch,
    arrayListOf(R.drawable.bg_pic_1, R.drawable.bg_pic_2, R.drawable.bg_pic_3, R.drawable.bg_pic_4)
) {
    override fun convert(holder: BaseViewHolder, item: Int) {
        holder.setBackgroundResource(R.id.iv_color, item)
    }
}
