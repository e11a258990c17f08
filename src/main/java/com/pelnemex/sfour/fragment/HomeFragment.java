/*
 * Home screen with a banner in fl, a row of category tabs and a horizontal article list. Tapping a
 * tab reloads the list for the matching category. Tapping an item or a button only stores what was
 * tapped in selectedItem or clickedView and calls showInterstitial; the stored action runs when
 * onLoaded is next called, which then clears both fields. refreshing switches loadData between two
 * article requests for the current tab.
 */
package com.pelnemex.sfour.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tanig.meujo.uixt.R;
import com.pelnemex.sfour.activity.ArticleDetailActivity;
import com.pelnemex.sfour.activity.TomatoActivity;
import com.pelnemex.sfour.adapter.ArticleAdapter;
import com.pelnemex.sfour.common.BaseFragment;
import com.pelnemex.sfour.data.ArticleRepository;
import com.pelnemex.sfour.entity.DataModel;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.fl)
    FrameLayout fl;

    private ArticleAdapter adapter;

    private View clickedView;

    private int tabIndex = 0;

    /**
     * Picks loadData's request, sending 0 as the second argument when false and 10 when true;
     * refresh flips it and a tab change resets it.
     */
    private boolean refreshing = false;

    private DataModel selectedItem;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.tabs)
    QMUITabSegment tabs;

    /**
     * Index-aligned with categories, since tab i loads categories[i], so both arrays must keep the
     * same length and order.
     */
    private static final String[] tabTitles = {"轻松", "玄幻", "都市", "修仙"};

    private static final String[] categories = {"搞笑", "玄幻", "都市", "修仙"};

    /**
     * Must run before the tab listener can fire, because loadData uses adapter and list; the first
     * load uses tab 0.
     */
    private void initList() {
        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        list.setLayoutManager(llm);
        adapter = new ArticleAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, v, i) -> onItemClick(quickAdapter, v, i));
        loadData(refreshing);
    }

    private void initTabs(String[] titles) {
        QMUITabBuilder builder = tabs.tabBuilder();
        // Loads a bundled font asset; Typeface.createFromAsset throws if the file is missing.
        Typeface asset = Typeface.createFromAsset(context.getAssets(), "fonts/一品创享体.ttf");
        builder.setTypeface(null, asset);
        builder.setSelectedIconScale(1.0f);
        builder.setNormalColor(Color.WHITE);
        builder.setSelectColor(Color.WHITE);
        builder.setTextSize(QMUIDisplayHelper.sp2px(context, 14), QMUIDisplayHelper.sp2px(context, 24));
        builder.setDynamicChangeIconColor(false);
        // The same builder is reused, so every tab shares the style set above and differs only in
        // its text.
        for (String title : titles) {
            builder.setText(title);
            builder.setDynamicChangeIconColor(false);
            builder.setAllowIconDrawOutside(false);
            QMUITab tab = builder.build(context);
            tabs.addTab(tab);
        }
        tabs.notifyDataChanged();
        // Tab 0 is selected before the listener is attached, so this first selection does not
        // trigger a second load.
        tabs.selectTab(0);
        tabs.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                tabIndex = index;
                refreshing = false;
                loadData(refreshing);
            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    /**
     * Only records the item and requests the interstitial; opening the article waits for onLoaded.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View v, int i) {
        selectedItem = adapter.getItem(i);
        showInterstitial();
    }

    /**
     * The parameter shadows the field of the same name, and every caller passes the field. The
     * list scrolls back to the start first, so the new page is not shown at the old scroll
     * position.
     */
    private void loadData(boolean refreshing) {
        list.scrollToPosition(0);
        if (refreshing) {
            adapter.setNewInstance(ArticleRepository.getArticles(categories[tabIndex], 10, 10));
        } else {
            adapter.setNewInstance(ArticleRepository.getArticles(categories[tabIndex], 0, 10));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onInit() {
        super.onInit();
        showBanner(fl);
        initList();
        initTabs(tabTitles);
    }

    //执行点击时延后的操作
    @Override
    protected void onLoaded() {
        super.onLoaded();
        this.fl.post(new Runnable() {
            @Override
            public void run() {

                // A button tap wins over an item tap; both fields are cleared below, so a stored
                // action is not replayed by a later onLoaded.
                if (clickedView != null) {
                    int id = clickedView.getId();
                    if (id == R.id.qib_refresh) {
                        // Flipping before loading makes repeated refresh taps alternate between
                        // the two requests; for example, false becomes true and 10 is sent.
                        refreshing = !refreshing;
                        showLoading("");
                        fl.postDelayed(() -> {
                            hideLoading();
                            loadData(refreshing);
                        }, 200);
                    } else if (id == R.id.qib_zhuanzhu) {
                        startActivity(new Intent(context, TomatoActivity.class));
                    }
                } else if (selectedItem!=null){
                    ArticleDetailActivity.start(context, selectedItem);
                }
                selectedItem = null;
                clickedView = null;
            }
        });
    }

    @OnClick(value = {R.id.qib_zhuanzhu, R.id.qib_refresh})
    public void onClick(View view) {
        clickedView = view;
        showInterstitial();
    }
}
