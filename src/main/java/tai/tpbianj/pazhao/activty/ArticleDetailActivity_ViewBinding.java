package tai.tpbianj.pazhao.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

import tai.tpbianj.pazhao.view.ProgressWebView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
        target.topBar = c.c(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
        target.webView = c.c(source, R.id.webView, "field 'webView'", ProgressWebView.class);
        target.bannerView = c.c(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
    }

    @Override
    public void unbind() {
    }
}
