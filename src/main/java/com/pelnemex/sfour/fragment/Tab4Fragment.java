/*
 * Tools tab that shows a banner in fl and four menu entries. onClick keeps the tapped view and
 * calls showInterstitial. When the base class then calls onLoaded, a task posted to fl switches on
 * that view's id and starts DictionaryActivity, MagnifierActivity, TomatoActivity or
 * SuspensionActivity.
 */
package com.pelnemex.sfour.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.tanig.meujo.uixt.R;
import com.pelnemex.sfour.activity.DictionaryActivity;
import com.pelnemex.sfour.activity.MagnifierActivity;
import com.pelnemex.sfour.activity.SuspensionActivity;
import com.pelnemex.sfour.activity.TomatoActivity;
import com.pelnemex.sfour.common.BaseFragment;

/**
 * Tools tab with four menu entries. A click stores the view, and the matching activity starts when
 * the base class calls onLoaded.
 */
public class Tab4Fragment extends BaseFragment {
    /**
     * Last menu view clicked. Each click overwrites it, and only the posted task reads it,
     * comparing its id with menu1 to menu4.
     */
    private View clickedView;

    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab4;
    }

    @Override
    protected void onInit() {
        super.onInit();
        showBanner(fl);
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        fl.post(new Runnable() {
            @Override
            public void run() {
                // Any id other than the four menu ids falls through and starts nothing.
                switch (clickedView.getId()) {
                    case R.id.menu1:
                        startActivity(new Intent(context, DictionaryActivity.class));
                        break;
                    case R.id.menu2:
                        startActivity(new Intent(context, MagnifierActivity.class));
                        break;
                    case R.id.menu3:
                        startActivity(new Intent(context, TomatoActivity.class));
                        break;
                    case R.id.menu4:
                        startActivity(new Intent(context, SuspensionActivity.class));
                        break;
                }
            }
        });
    }

    @OnClick({R.id.menu1, R.id.menu2, R.id.menu3, R.id.menu4})
    public void onClick(View view) {
        // the matching screen is opened in onLoaded once the base class calls back
        this.clickedView = view;
        showInterstitial();
    }
}
