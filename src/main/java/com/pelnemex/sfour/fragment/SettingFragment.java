/*
 * Settings screen showing a title, a banner and entries for feedback, two policy pages and a
 * personalised-recommendation toggle. The toggle's icon mirrors AdManager's recommendation flag,
 * and each tap flips the flag and the icon together. The toggle is shown for three channel names
 * only.
 */
package com.pelnemex.sfour.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;
import tai.tpbianj.pazhao.activty.FeedbackActivity;
import tai.tpbianj.pazhao.activty.PrivacyActivity;
import com.pelnemex.sfour.common.AdManager;
import com.pelnemex.sfour.common.BaseFragment;

public class SettingFragment extends BaseFragment {

    @BindView(R.id.fl)
    FrameLayout fl;

    @BindView(R.id.qib_user_notice)
    ImageView qib_user_notice;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void onInit() {
        topBar.setTitle("我的");
        showBanner(fl);
        // The icon is chosen from the stored flag on every init, so it starts in step with
        // AdManager.
        if (AdManager.isRecommendEnabled()) {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
        } else {
            qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
        }

        // Compares the channel string resource with three fixed names; for any other channel the
        // toggle is hidden with GONE and takes no space.
        if ("vivo".equals(getString(R.string.channel)) ||
                "xiaomi".equals(getString(R.string.channel)) ||
                "baidu".equals(getString(R.string.channel))) {
            qib_user_notice.setVisibility(View.VISIBLE);
        } else {
            qib_user_notice.setVisibility(View.GONE);
        }

    }

    @OnClick(value = {R.id.qib_user_notice, R.id.feedback, R.id.policy, R.id.layoutPrivacy})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.feedback:/*意见反馈*/
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                return;
            case R.id.layoutPrivacy://隐私政策
                // Both policy entries open PrivacyActivity and are told apart by the second
                // argument: 0 here, 1 for the policy entry.
                PrivacyActivity.start(getContext(), 0);
                return;
            case R.id.policy:
                PrivacyActivity.start(getContext(), 1);
                return;
            case R.id.qib_user_notice://个性化推荐
                // The flag is read fresh on each tap, then the icon, the stored flag and the toast
                // are updated together so they agree.
                if (AdManager.isRecommendEnabled()) {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_close);
                    AdManager.setRecommendEnabled(false);
                    Toast.makeText(getActivity(), "个性化推荐已关闭", Toast.LENGTH_SHORT).show();
                } else {
                    qib_user_notice.setImageResource(R.mipmap.icon_set_notice_open);
                    AdManager.setRecommendEnabled(true);
                    Toast.makeText(getActivity(), "个性化推荐已开启", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                return;
        }
    }
}
