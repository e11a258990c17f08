/*
 * Binds each picked MediaFile by loading its path with Glide into iv_item. The protected
 * constructor lets a subclass use another layout that has the same iv_item view, and it starts
 * with no data.
 */
package tai.tpbianj.pazhao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quexin.pickmedialib.MediaFile;
import com.tanig.meujo.uixt.R;

/**
 * The pictures picked for compressing; each has a remove button (iv_item2).
 */
public class PictureAdapter extends BaseQuickAdapter<MediaFile, BaseViewHolder> {

    public PictureAdapter() {
        this(R.layout.item_picture);
    }

    protected PictureAdapter(int layout) {
        super(layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaFile item) {
        Glide.with(getContext()).load(item.getPath()).into((ImageView) holder.getView(R.id.iv_item));
    }
}
