/*
 * Connects HomeFragment to its inflated layout: it looks up the list, the tab strip and the banner
 * container by id, assigns them to the fragment's fields, and routes clicks on the two buttons to
 * onClick.
 */
package com.pelnemex.sfour.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tanig.meujo.uixt.R;

public class HomeFragment_ViewBinding implements Unbinder {
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        // findRequiredViewAsType throws if the id is absent or the view has another type, so the
        // layout and the fields must match.
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", QMUITabSegment.class);
        target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
        // DebouncingOnClickListener drops a second tap that arrives right after the first, which
        // limits duplicate interstitial requests.
        Utils.findRequiredView(source, R.id.qib_zhuanzhu, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        Utils.findRequiredView(source, R.id.qib_refresh, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
    }
}
