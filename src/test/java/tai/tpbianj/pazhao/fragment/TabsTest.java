/*
 * Exercises MainActivity's tabs. The video tab's row and header open the player, and the settings
 * tab's rows open the feedback and privacy pages and flip the recommendation flag. show builds a
 * fresh MainActivity and switches its ViewPager. clicked presses a view and returns the intent
 * that the press started, so each check reads exactly what one click produced.
 */
package tai.tpbianj.pazhao.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.webkit.WebView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelnemex.sfour.common.AdManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import tai.tpbianj.pazhao.MainActivity;
import tai.tpbianj.pazhao.Pictures;
import tai.tpbianj.pazhao.TestServer;
import tai.tpbianj.pazhao.activty.FeedbackActivity;
import tai.tpbianj.pazhao.activty.PrivacyActivity;
import tai.tpbianj.pazhao.activty.SimplePlayer;
import tai.tpbianj.pazhao.entity.VideoModel;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private MainActivity host;

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    /** The main screen on its tab at index. */
    private void show(int index) {
        // Each call creates a new host, and idle lets the tab switch settle before its views are
        // looked up.
        host = Pictures.start(MainActivity.class, null);
        ((ViewPager) host.findViewById(R.id.pager)).setCurrentItem(index);
        Pictures.idle();
    }

    private Intent clicked(int id) {
        host.findViewById(id).performClick();
        Pictures.idle(); // ButterKnife's debounce takes clicks again
        // getNextStartedActivity consumes the intent it returns and gives null when the click
        // started nothing.
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void videoRowAndHeaderPlayTheirVideo() {
        show(1);
        VideoModel second = VideoModel.getVideos().get(1);
        ((RecyclerView) host.findViewById(R.id.rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1 must play the second entry of getVideos: the player's title is its name and the
        // VideoView plays its rawId.
        SimplePlayer player = Pictures.start(SimplePlayer.class, shadowOf(host).getNextStartedActivity());
        assertEquals(second.name, ((QMUITopBarLayout) player.findViewById(R.id.topbar)).getTitleView().getText().toString());
        assertEquals(second.rawId, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());
        // The header image img1 passes the first getVideos1 entry's rawId as the url extra.
        assertEquals(VideoModel.getVideos1().get(0).rawId, clicked(R.id.img1).getStringExtra("url"));
    }

    @Test
    public void settingsRowsOpenTheirPagesAndToggleFlipsTheFlag() throws Exception {
        // Only type 0 is answered. The policy row carries type 1, so the privacy page loaded below
        // must come from layoutPrivacy requesting type 0.
        TestServer.answer("{'api/getPolicyInfo': {'0': {'code': 200, 'obj': {'privContent': '<p>只在本机处理图片</p>'}}}}");
        show(2);
        assertEquals(FeedbackActivity.class.getName(), clicked(R.id.feedback).getComponent().getClassName());
        assertEquals(1, clicked(R.id.policy).getIntExtra("type", -1));
        PrivacyActivity privacy = Pictures.start(PrivacyActivity.class, clicked(R.id.layoutPrivacy));
        ShadowWebView web = shadowOf((WebView) privacy.findViewById(R.id.webView));
        TestServer.await(() -> web.getLastLoadDataWithBaseURL() != null);
        // privContent is loaded as HTML data, not as a url.
        assertEquals("<p>只在本机处理图片</p>", web.getLastLoadDataWithBaseURL().data);

        clicked(R.id.qib_user_notice);
        // A single tap on qib_user_notice must leave recommendation off, show the closed icon and
        // toast.
        assertFalse(AdManager.isRecommendEnabled());
        assertEquals(R.mipmap.icon_set_notice_close, shadowOf(((ImageView) host.findViewById(R.id.qib_user_notice)).getDrawable()).getCreatedFromResId());
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
    }
}
