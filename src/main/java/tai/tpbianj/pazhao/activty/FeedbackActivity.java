/*
 * Feedback form with a text field and a submit button. Submitting only shows a success tip, clears
 * the field and closes the screen. The back button in the top bar also finishes the activity.
 */
package tai.tpbianj.pazhao.activty;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

import tai.tpbianj.pazhao.base.BasePageActivity;

public class FeedbackActivity extends BasePageActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.etContent)
    EditText etContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        topBar.setTitle("建议反馈");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> closeActivity(v));
    }

    /**
     * The annotation names no id. The binding class is what wires btnSubmit to this method, so the
     * switch only ever sees that id.
     */
    @OnClick
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btnSubmit:
                // The tip is anchored to the text field and shown before finish, so it appears as
                // the screen closes.
                showSuccessTip(etContent, "提交成功");
                etContent.setText("");
                finish();
                break;
        }
    }

    private void closeActivity(View view) {
        finish();
    }
}
