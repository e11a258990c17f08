/*
 * Reuses BookHorizontalAdapter's binding, add cover at position 0 included, with the grid item
 * layout in place of the row layout.
 */
package com.pelnemex.sfour.adapter;

import com.tanig.meujo.uixt.R;

/**
 * The books of one category in a grid, cells as BookHorizontalAdapter shows them.
 */
public class BookGridAdapter extends BookHorizontalAdapter {
    public BookGridAdapter() {
        super(R.layout.item_book_grid);
    }
}
