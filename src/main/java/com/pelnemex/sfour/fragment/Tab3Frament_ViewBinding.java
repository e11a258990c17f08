/*
 * Looks up fl, list1, list2 and tabs in the given view by id and stores them in the fragment's
 * fields. ButterKnife's findRequiredViewAsType throws if a view is missing or has another type.
 * unbind leaves the fields set.
 */
package com.pelnemex.sfour.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tanig.meujo.uixt.R;

public class Tab3Frament_ViewBinding implements Unbinder {
  public Tab3Frament_ViewBinding(Tab3Frament target, View source) {
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
  }

  @Override
  public void unbind() {
  }
}
