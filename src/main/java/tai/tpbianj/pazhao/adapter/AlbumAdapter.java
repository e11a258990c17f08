/*
 * Reuses PictureAdapter's behaviour with the item_album row layout.
 */
package tai.tpbianj.pazhao.adapter;

import com.tanig.meujo.uixt.R;

/**
 * The grid of saved pictures.
 */
public class AlbumAdapter extends PictureAdapter {

    public AlbumAdapter() {
        super(R.layout.item_album);
    }
}
