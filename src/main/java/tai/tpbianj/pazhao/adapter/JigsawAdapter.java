/*
 * Lists every layout from PuzzleLayout.getPuzzleLayouts() and draws each one as a small bitmap
 * thumbnail. The index in selected decides which row gets the accent colour, and updateSelection
 * redraws only the rows whose colour changes.
 */
package tai.tpbianj.pazhao.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tanig.meujo.uixt.R;
import com.xiaopo.flying.puzzle.PuzzleLayout;

import java.util.Collections;

/**
 * The grid of puzzle templates; a tap selects one, which shows in the accent colour.
 */
public class JigsawAdapter extends BaseQuickAdapter<PuzzleLayout, BaseViewHolder> {
    private static final int THUMB_SIZE = 160;
    /**
     * Adapter position of the chosen template; -1 means none, and for -1 getItemOrNull gives null.
     */
    private int selected = -1;

    public JigsawAdapter() {
        super(R.layout.item_jigsaw, PuzzleLayout.getPuzzleLayouts());
    }

    /** The selected template, or null. */
    public PuzzleLayout getSelectedLayout() {
        return getItemOrNull(selected);
    }

    /**
     * Rebinds the old row first so it turns grey, then the new one. With nothing selected there is
     * no old row to refresh.
     */
    public void updateSelection(int position) {
        if (selected >= 0) {
            notifyItemChanged(selected);
        }
        selected = position;
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, PuzzleLayout layout) {
        // Every bind draws a new 160-pixel square bitmap with an empty piece list, in 0xFFFB8C00
        // when this row is the selected position and 0xFFBDBDBD otherwise.
        Bitmap thumb = Bitmap.createBitmap(THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888);
        boolean isSelected = getItemPosition(layout) == selected;
        layout.draw(new Canvas(thumb), Collections.emptyList(), isSelected ? 0xFFFB8C00 : 0xFFBDBDBD);
        holder.setImageBitmap(R.id.iv_item, thumb);
    }
}
