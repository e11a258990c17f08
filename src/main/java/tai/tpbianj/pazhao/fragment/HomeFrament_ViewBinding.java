/*
 * Binds HomeFrament's topbar and fl_feed from the inflated view and forwards clicks on the six
 * buttons to its single onClick. Butter Knife's Utils lookups throw when the layout lacks an id or
 * the view has the wrong type, so a layout change shows up at bind time. Each listener is a
 * DebouncingOnClickListener, which ignores a second click posted before the first is handled.
 */
package tai.tpbianj.pazhao.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

public class HomeFrament_ViewBinding implements Unbinder {
    /**
     * Fields must be filled here before HomeFrament.initView uses topbar and fl_feed. All six
     * buttons share one handler, and onClick tells them apart by view id.
     */
    public HomeFrament_ViewBinding(HomeFrament target, View view) {
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.fl_feed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);

        View qib1View = Utils.findRequiredView(view, R.id.qib1, "method 'onClick'");
        qib1View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View qib2View = Utils.findRequiredView(view, R.id.qib2, "method 'onClick'");
        qib2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View qib3View = Utils.findRequiredView(view, R.id.qib3, "method 'onClick'");
        qib3View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View qib4View = Utils.findRequiredView(view, R.id.qib4, "method 'onClick'");
        qib4View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View qib5View = Utils.findRequiredView(view, R.id.qib5, "method 'onClick'");
        qib5View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        View qib6View = Utils.findRequiredView(view, R.id.qib6, "method 'onClick'");
        qib6View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears nothing, so the fields and click listeners stay in place after unbind.
     */
    @Override
    public void unbind() {
    }
}
