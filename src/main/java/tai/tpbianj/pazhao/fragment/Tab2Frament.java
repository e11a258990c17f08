/*
 * Video tutorial tab with a list of VideoAdapter items and a cover image for the first entry of
 * VideoModel.getVideos1. Both the list and the cover start SimplePlayer with a name and a rawId.
 * An item tap first records lastAction and selectedPosition, then plays the item at that position.
 */
package tai.tpbianj.pazhao.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import tai.tpbianj.pazhao.activty.SimplePlayer;
import tai.tpbianj.pazhao.ad.AdFragment;
import tai.tpbianj.pazhao.adapter.VideoAdapter;
import tai.tpbianj.pazhao.entity.VideoModel;

public class Tab2Frament extends AdFragment {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.fl_feed)
    FrameLayout fl_feed;
    @BindView(R.id.wfjc)
    TextView wfjc;
    @BindView(R.id.rv)
    RecyclerView rv;
    int selectedPosition = -1;
    @BindView(R.id.img1)
    QMUIRadiusImageView2 img1;
    /**
     * Created with the field so it exists before initView attaches it to rv and sets the click
     * listener.
     */
    VideoAdapter adapter = new VideoAdapter();
    int lastAction;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("视频教学");
        attachFeedAd(fl_feed);
        rv.setLayoutManager(new LinearLayoutManager(host));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> clickedAdapter, View view, int position) {
                lastAction = 7;
                selectedPosition = position;
                // The item is taken from the adapter by the tapped position, so the name and rawId
                // come from the same entry.
                SimplePlayer.start(host, adapter.getItem(selectedPosition).name,
                        adapter.getItem(selectedPosition).rawId);
            }
        });

        // get(0) requires getVideos1 to be non-empty; an empty list throws here when the view is
        // built.
        Glide.with(host).load(VideoModel.getVideos1().get(0).cover).into(img1);
        img1.setOnClickListener(v -> {
            playFirstVideo(v);
        });
    }

    /**
     * Reads getVideos1().get(0) for both arguments, so it plays the same entry whose cover
     * initView loaded into img1.
     */
    private void playFirstVideo(View view) {
        SimplePlayer.start(host, VideoModel.getVideos1().get(0).name,
                VideoModel.getVideos1().get(0).rawId);
    }

}
