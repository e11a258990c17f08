/*
 * Fills Tab2Frament's five view fields from the inflated view, with no click listeners. img1's
 * click listener is set in initView instead. Each lookup throws at bind time if the id is missing
 * or the view type differs, and unbind leaves all fields set.
 */
package tai.tpbianj.pazhao.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.tanig.meujo.uixt.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    public Tab2Frament_ViewBinding(Tab2Frament target, View view) {
        target.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.fl_feed = Utils.findRequiredViewAsType(view, R.id.fl_feed, "field 'fl_feed'", FrameLayout.class);
        target.wfjc = Utils.findRequiredViewAsType(view, R.id.wfjc, "field 'wfjc'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.img1 = Utils.findRequiredViewAsType(view, R.id.img1, "field 'img1'", QMUIRadiusImageView2.class);
    }

    @Override
    public void unbind() {
    }
}
