/*
 * Fetches one policy document and shows it in a ProgressWebView. initView reads the type extra,
 * titles the top bar, shows a loading tip and subscribes to the request chain built on
 * ApiConfig.getPolicyInfo. Its d callback hides the tip and loads either HTML text or a page url;
 * onError hides the tip and shows a failure tip.
 */
package tai.tpbianj.pazhao.activty;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.pelnemex.sfour.entity.ApiConfig;
import com.pelnemex.sfour.entity.PolicyInfoModel;
import com.pelnemex.sfour.entity.PolicyInfoObjModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.tanig.meujo.uixt.R;

import j.f.i.p;
import tai.tpbianj.pazhao.ad.BaseActivity;
import tai.tpbianj.pazhao.view.ProgressWebView;

/**
 * The privacy policy (type 0) or the user agreement (type 1) as the config server gives it: its
 * text, or else the page at its url.
 */
public class PrivacyActivity extends BaseActivity {
    private QMUITopBarLayout topBar;
    private ProgressWebView webView;

    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, PrivacyActivity.class).putExtra("type", type));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initView() {
        // A missing extra means 0, the privacy policy; any other value titles the screen as the
        // user agreement.
        int type = getIntent().getIntExtra("type", 0);
        topBar = findViewById(R.id.topbar);
        topBar.setTitle(type == 0 ? "隐私政策" : "用户协议");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        webView = findViewById(R.id.webView);
        // Both d and onError call hideLoading, so the tip goes once an answer or an error arrives.
        showLoading("加载中...");
        p.n(ApiConfig.getPolicyInfo).q("type", type).b(PolicyInfoModel.class).to(RxLife.c(this))
                .subscribe(new g.a.a.g.a<PolicyInfoModel>() {
                    @Override
                    public void d(PolicyInfoModel model) {
                        hideLoading();
                        PolicyInfoObjModel obj = model.getObj();
                        // A non-200 code or a missing obj shows the server's msg as an error tip
                        // and leaves the web view blank.
                        if (model.getCode() != 200 || obj == null) {
                            showErrorTip(topBar, model.getMsg());
                        } else if (!TextUtils.isEmpty(obj.getPrivContent())) {
                            // Text takes priority over the url: non-empty privContent is loaded as
                            // HTML with no base URL.
                            webView.loadDataWithBaseURL(null, obj.getPrivContent(), "text/html", "utf-8", null);
                        } else {
                            // This branch runs only when privContent is null or empty.
                            webView.loadUrl(obj.getPageUrl());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showErrorTip(topBar, "加载失败，请重试！");
                    }

                    // Nothing to do here, because d has already handled the answer.
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
