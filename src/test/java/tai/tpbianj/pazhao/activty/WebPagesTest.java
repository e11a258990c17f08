/*
 * Checks that the article and privacy screens fill their WebView from the network. The article
 * comes from a real local HTTP server; the privacy page comes from the API, as answered by
 * TestServer. open builds a fresh screen each time and returns its ShadowWebView, which records
 * what was loaded. Loads complete asynchronously, so each result is polled with TestServer.await.
 */
package tai.tpbianj.pazhao.activty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.tanig.meujo.uixt.R;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import tai.tpbianj.pazhao.Pictures;
import tai.tpbianj.pazhao.TestServer;
import tai.tpbianj.pazhao.entity.ArticleModel;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    private static ShadowWebView open(Class<? extends Activity> page, Intent intent) {
        return shadowOf((WebView) Robolectric.buildActivity(page, intent).setup().get().findViewById(R.id.webView));
    }

    @Test
    public void articleShowsItsContentPartOrTheErrorTip() throws Exception {
        // Port 0 lets the system choose a free loopback port, which is read back through
        // getAddress to build the article url.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/a", exchange -> {
            byte[] page = "<p>菜单</p><div class=single-content><a href=/b>先调亮度</a><img style=x></div>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        ArticleModel article = new ArticleModel();
        article.url = "http://localhost:" + site.getAddress().getPort() + "/a";
        ShadowWebView web = open(ArticleDetailActivity.class, new Intent().putExtra("model", article));
        TestServer.await(() -> web.getLastLoadDataWithBaseURL() != null);
        // Only the inner part of the single-content div is kept: the menu outside it is dropped,
        // href and style are stripped, and the image gets full width and automatic height.
        assertEquals("<a>先调亮度</a><img width=\"100%\" height=\"auto\">", web.getLastLoadDataWithBaseURL().data);

        // With the server stopped, the second load fails and must show the error dialog.
        site.stop(0);
        open(ArticleDetailActivity.class, new Intent().putExtra("model", article));
        TestServer.await(() -> Pictures.find(Pictures.dialog(), "加载失败，请重试！") != null);
    }

    @Test
    public void privacyShowsThePageUrlWithoutTextAndTipsOnErrors() throws Exception {
        // Answers are keyed by type: type 1 gets a page url to load, while type 0 gets a 500 whose
        // msg must appear in a dialog.
        TestServer.answer("{'api/getPolicyInfo': {'1': {'code': 200, 'obj': {'pageUrl': 'https://example.com/p'}},"
                + " '0': {'code': 500, 'msg': '渠道未配置'}}}");
        ShadowWebView web = open(PrivacyActivity.class, new Intent().putExtra("type", 1));
        TestServer.await(() -> "https://example.com/p".equals(web.getLastLoadedUrl()));
        open(PrivacyActivity.class, new Intent().putExtra("type", 0));
        TestServer.await(() -> Pictures.find(Pictures.dialog(), "渠道未配置") != null);
    }
}
