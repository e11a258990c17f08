/*
 * start puts the name and url extras. initView titles the top bar with the name, attaches a
 * MediaController for play, pause and seek, and starts the VideoView on the parsed url.
 */
package tai.tpbianj.pazhao.activty;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.MediaController;
import android.widget.VideoView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

import tai.tpbianj.pazhao.ad.BaseActivity;

/**
 * Plays one video tutorial: its name above a VideoView on its url.
 */
public class SimplePlayer extends BaseActivity {

    public static void start(Context context, String name, String url) {
        context.startActivity(new Intent(context, SimplePlayer.class).putExtra("name", name).putExtra("url", url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.topbar);
        topBar.setTitle(getIntent().getStringExtra("name"));
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        VideoView videoView = findViewById(R.id.videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // Calling start before the video is prepared is allowed: VideoView begins playback once it
        // is ready.
        videoView.start();
    }
}
