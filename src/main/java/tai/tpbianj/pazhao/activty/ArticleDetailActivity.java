/*
 * Shows one article. It reads an ArticleModel from the "model" intent extra, downloads its page
 * with Jsoup on a background thread, trims the markup, and loads the kept part into a web view.
 * Network and parsing run off the UI thread. Both the result and an IOException are posted back
 * through the top bar, so the loading indicator is hidden and the views are touched on the UI
 * thread.
 */
package tai.tpbianj.pazhao.activty;

import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import tai.tpbianj.pazhao.ad.BaseActivity;
import tai.tpbianj.pazhao.entity.ArticleModel;
import tai.tpbianj.pazhao.view.ProgressWebView;

public class ArticleDetailActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * 加载文章内容
     *
     * @param url 文章url
     */
    private void loadArticle(String url) {
        showLoading("加载中...");
        // A plain thread is used because Android does not allow network access on the main thread.
        // The thread is not tied to the activity's lifetime.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document document = Jsoup.connect(url).get();
                    Elements elements = document.getElementsByClass("single-content");
                    Elements imgs = document.getElementsByTag("img");
                    // Every image in the page loses its inline style and is set to full width with
                    // automatic height, so it scales to the web view's width.
                    for (Element imgE : imgs) {
                        imgE.removeAttr("style");
                        imgE.attr("width", "100%").attr("height", "auto");
                    }
                    Elements as = document.getElementsByTag("a");
                    for (Element a : as) {
                        // Links lose their href, so tapping them inside the web view goes nowhere.
                        a.removeAttr("href");
                    }

                    Elements reply = document.getElementsByClass("reply-read");
                    // Removing an empty selection does nothing, so pages without this class pass
                    // through unchanged.
                    if (reply != null)
                        reply.remove();

                    // This joins the inner HTML of every element with the class. If none match,
                    // nothing is shown.
                    final String html = elements.html();

                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // With a null base URL, relative image or style paths in the article
                            // are not resolved against the source site.
                            webView.loadDataWithBaseURL(null,
                                    html,
                                    "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showErrorTip(topBar, "加载失败，请重试！");
                        }
                    });
                }

            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initView() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        // The caller must put a serializable ArticleModel under "model". Without it, this cast
        // gives null and the url read below throws.
        ArticleModel articleModel = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(articleModel.url);
    }
}
