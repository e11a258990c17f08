/*
 * Shows a fixed about page with a title, a back button that finishes the activity, and a
 * hard-coded version label.
 */
package tai.tpbianj.pazhao.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

import tai.tpbianj.pazhao.base.BasePageActivity;

public class AboutActivity extends BasePageActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected int getLayoutId() {
        return R.layout.about_ui;
    }

    @Override
    protected void initView() {
        topBar.setTitle("关于我们");
        // The click passes its view to closeActivity, which ignores the view and just finishes.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> closeActivity(v));
        // The version text is a literal here and is not read from the package.
        version.setText("V1.2");
    }

    private void closeActivity(View view) {
        finish();
    }


}
