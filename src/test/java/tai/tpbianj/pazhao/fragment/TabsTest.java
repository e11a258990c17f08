package tai.tpbianj.pazhao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelnemex.sfour.common.AdManager;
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

    @Test
    public void videoRowAndHeaderPlayTheirVideo() {
        Tab2Frament tab = show(new Tab2Frament());
        VideoModel second = VideoModel.getVideos().get(1);
        tab.rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(SimplePlayer.class.getName(), play.getComponent().getClassName());
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, play).setup().get();
        assertEquals(second.name, ((com.qmuiteam.qmui.widget.QMUITopBarLayout) player.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals(second.rawId, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());

        tab.img1.performClick();
        assertEquals(VideoModel.getVideos().get(0).rawId, shadowOf(host).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void settingsRowsOpenTheirPagesAndToggleFlipsTheFlag() throws Exception {
        TestServer.answer("{'api/getPolicyInfo': {'0': {'code': 200, 'obj': {'privContent': '<p>只在本机处理图片</p>'}}}}");
        SettingFragment tab = show(new SettingFragment());
        host.findViewById(R.id.feedback).performClick();
        assertEquals(FeedbackActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.policy).performClick();
        assertEquals(1, shadowOf(host).getNextStartedActivity().getIntExtra("type", -1));
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.layoutPrivacy).performClick();
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        ShadowWebView web = shadowOf((android.webkit.WebView) privacy.findViewById(R.id.webView));
        TestServer.await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>只在本机处理图片</p>", web.getLastLoadDataWithBaseURL().data);

        assertTrue(AdManager.isRecommendEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        tab.qib_user_notice.performClick();
        assertFalse(AdManager.isRecommendEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(((ImageView) tab.qib_user_notice).getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife's debounce takes clicks again
    }
}
