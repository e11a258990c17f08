/*
 * Starts with VideoModel.getVideos() and binds each row: Glide loads cover, and name and des fill
 * their text views.
 */
package tai.tpbianj.pazhao.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tanig.meujo.uixt.R;

import tai.tpbianj.pazhao.entity.VideoModel;

/**
 * The video tutorials of VideoModel.getVideos(): cover, name and, where there is one, description.
 */
public class VideoAdapter extends BaseQuickAdapter<VideoModel, BaseViewHolder> {

    public VideoAdapter() {
        super(R.layout.item_video, VideoModel.getVideos());
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoModel item) {
        Glide.with(getContext()).load(item.cover).into((ImageView) holder.getView(R.id.cover));
        holder.setText(R.id.name, item.name);
        holder.setText(R.id.des, item.des);
        // This runs on every bind, not only when des is null, because rows are reused and a row
        // hidden for one video must show again for the next.
        holder.setGone(R.id.des, item.des == null);
    }
}
