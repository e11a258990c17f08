/*
 * Binds SettingFragment's topBar, qib_user_notice and fl, and routes clicks from four views to
 * viewClick. qib_user_notice is both a field and a click target, so it is looked up once with
 * findRequiredView, cast with castView, and given a listener. The other three clickable views are
 * never stored. Any missing id or wrong view type throws while binding.
 */
package tai.tpbianj.pazhao.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

public class SettingFragment_ViewBinding implements Unbinder {
    public SettingFragment_ViewBinding(SettingFragment target, View view) {
        // topBar and fl must be set before SettingFragment.initView titles the bar and attaches
        // the ad to fl.
        target.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);

        View qibUserNoticeView = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        target.qib_user_notice = Utils.castView(qibUserNoticeView, R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
        qibUserNoticeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });

        target.fl = Utils.findRequiredViewAsType(view, R.id.fl, "field 'fl'", FrameLayout.class);

        View feedbackView = Utils.findRequiredView(view, R.id.feedback, "method 'viewClick'");
        feedbackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });

        View policyView = Utils.findRequiredView(view, R.id.policy, "method 'viewClick'");
        policyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });

        View layoutPrivacyView = Utils.findRequiredView(view, R.id.layoutPrivacy, "method 'viewClick'");
        layoutPrivacyView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.viewClick(v);
            }
        });
    }

    /**
     * Leaves the fields and listeners set.
     */
    @Override
    public void unbind() {
    }
}
