/*
 * Shows colour strings as swatches and marks at most one as selected. select moves the mark and
 * refreshes only the old row and the new row, and convert shows the mark on the row whose position
 * equals selected.
 */
package com.pelnemex.sfour.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tanig.meujo.uixt.R

/**
 * Colour swatches ("#RRGGBB" or "#AARRGGBB"); the selected one is marked.
 */
class ColorAdapter(colors: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_swatch, colors) {
    /**
     * -1 means nothing is marked.
     */
    private var selected = -1

    fun isValidPosition(position: Int): Boolean = position in data.indices

    /** Marks the swatch at position; false when there is none. */
    fun select(position: Int): Boolean {
        if (!isValidPosition(position)) return false
        val old = selected
        selected = position
        // The old row is redrawn to hide its mark and the new row to show it.
        if (old != -1) notifyItemChanged(old)
        notifyItemChanged(position)
        return true
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        // Color.parseColor throws on any other format, so the list must hold only strings it
        // accepts.
        holder.setBackgroundColor(R.id.iv_color, Color.parseColor(item))
        holder.setVisible(R.id.iv_select, holder.layoutPosition == selected)
    }
}
