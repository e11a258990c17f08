package tai.tpbianj.pazhao.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.tanig.meujo.uixt.R;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import tai.tpbianj.pazhao.TestServer;
import tai.tpbianj.pazhao.entity.ArticleModel;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @BeforeClass
    public static void server() throws Exception {
        TestServer.start();
    }

    private static ShadowWebView open(Class<? extends android.app.Activity> page, Intent intent) {
        return shadowOf((WebView) Robolectric.buildActivity(page, intent).setup().get().findViewById(R.id.webView));
    }

    @Test
    public void articleShowsItsContentPartOrTheErrorTip() throws Exception {
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/a.html", exchange -> {
            byte[] page = ("<div class='nav'>菜单</div><div class='single-content'><p>先调亮度<a href='/b'>再</a></p>"
                    + "<img src='p.png' style='width:9px'><div class='reply-read'>回复</div></div>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        ArticleModel article = new ArticleModel();
        article.url = "http://localhost:" + site.getAddress().getPort() + "/a.html";
        Intent intent = new Intent().putExtra("model", article);
        ShadowWebView web = open(ArticleDetailActivity.class, intent);
        TestServer.await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertEquals("<p>先调亮度<a>再</a></p><img src=\"p.png\" width=\"100%\" height=\"auto\">",
                web.getLastLoadDataWithBaseURL().data);

        article.url = article.url.replace("a.html", "gone.html");
        open(ArticleDetailActivity.class, intent.putExtra("model", article));
        site.stop(0);
        TestServer.await(() -> TestServer.shows(ShadowDialog.getLatestDialog(), "加载失败，请重试！"));
    }

    @Test
    public void privacyShowsThePageUrlWithoutTextAndTipsOnErrors() throws Exception {
        TestServer.answer("{'api/getPolicyInfo': {'1': {'code': 200, 'obj': {'pageUrl': 'https://example.com/agreement.html'}},"
                + " '0': {'code': 500, 'msg': '渠道未配置'}}}");
        ShadowWebView web = open(PrivacyActivity.class, new Intent().putExtra("type", 1));
        TestServer.await(() -> web.getLastLoadedUrl() != null);
        assertEquals("https://example.com/agreement.html", web.getLastLoadedUrl());

        open(PrivacyActivity.class, new Intent().putExtra("type", 0));
        TestServer.await(() -> TestServer.shows(ShadowDialog.getLatestDialog(), "渠道未配置"));
        assertFalse(web.getLastLoadedUrl().isEmpty());
    }
}
