package tai.tpbianj.pazhao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelnemex.sfour.common.AdManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import tai.tpbianj.pazhao.TestServer;
import tai.tpbianj.pazhao.activty.FeedbackActivity;
import tai.tpbianj.pazhao.activty.PrivacyActivity;
import tai.tpbianj.pazhao.activty.SimplePlayer;
import tai.tpbianj.pazhao.entity.VideoModel;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private AppCompatActivity host;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    private <F extends Fragment> F show(F tab) {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return tab;
    }

    private Intent clicked(int id) {
        host.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce takes clicks again
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void videoRowAndHeaderPlayTheirVideo() {
        Tab2Frament tab = show(new Tab2Frament());
        VideoModel second = VideoModel.getVideos().get(1);
        tab.rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals(second.name, ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals(second.rawId, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
        assertEquals(VideoModel.getVideos().get(0).rawId, clicked(R.id.img1).getStringExtra("url"));
    }

    @Test
    public void settingsRowsOpenTheirPagesAndToggleFlipsTheFlag() throws Exception {
        TestServer.answer("{'api/getPolicyInfo': {'0': {'code': 200, 'obj': {'privContent': '<p>只在本机处理图片</p>'}}}}");
        SettingFragment tab = show(new SettingFragment());
        assertEquals(FeedbackActivity.class.getName(), clicked(R.id.feedback).getComponent().getClassName());
        assertEquals(1, clicked(R.id.policy).getIntExtra("type", -1));
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, clicked(R.id.layoutPrivacy)).setup().get();
        ShadowWebView web = shadowOf((WebView) privacy.findViewById(R.id.webView));
        TestServer.await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>只在本机处理图片</p>", web.getLastLoadDataWithBaseURL().data);

        clicked(R.id.qib_user_notice);
        assertFalse(AdManager.isRecommendEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(tab.qib_user_notice.getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
    }
}
