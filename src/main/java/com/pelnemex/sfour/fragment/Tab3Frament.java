/*
 * Shows two book lists read from the LitePal SjModel table: a horizontal list of rows typed "添加"
 * and a three-column grid of rows typed as the selected category tab. Each list starts with a
 * placeholder item named "添加小说", so position 0 means "add a book" and later positions are stored
 * books. A click sets selectedBook or pendingType and calls showInterstitial. onLoaded then opens
 * TurnBookActivity or AddsjActivity and clears both fields. A RefreshEvent reloads one of the two
 * lists.
 */
package com.pelnemex.sfour.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tanig.meujo.uixt.R;
import com.pelnemex.sfour.activity.AddsjActivity;
import com.pelnemex.sfour.activity.TurnBookActivity;
import com.pelnemex.sfour.adapter.BookGridAdapter;
import com.pelnemex.sfour.adapter.BookHorizontalAdapter;
import com.pelnemex.sfour.common.BaseFragment;
import com.pelnemex.sfour.decoration.GridSpaceItemDecoration;
import com.pelnemex.sfour.entity.RefreshEvent;
import com.pelnemex.sfour.entity.SjModel;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Shelf tab with a horizontal list of books typed "添加" and a three-column grid of books for the
 * selected category. Item clicks only record what was tapped; onLoaded acts on it after
 * showInterstitial.
 */
public class Tab3Frament extends BaseFragment {
    /**
     * Both adapters are created in onInit before the first load, because each load method hands
     * its new list to one of them.
     */
    private BookHorizontalAdapter horizontalAdapter;
    private BookGridAdapter gridAdapter;
    // pendingType: -1 nothing pending, 0 add to the added list, 1 add to the selected category
    private int pendingType = -1, selectedTabIndex = 0;
    /**
     * Tab order and query values in one array: tab i shows rows whose type equals categories[i].
     */
    private final static String[] categories = {"玄幻类", "武侠类", "都市类", "军事类"};
    /**
     * Book tapped at a position above 0 in either list. onLoaded checks it before pendingType, so
     * it wins if both are set.
     */
    private SjModel selectedBook;

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.list2)
    RecyclerView list2;
    @BindView(R.id.tabs)
    QMUITabSegment tabs;
    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void onInit() {
        // Order matters here: the adapters must exist before loadAddedBooks and loadCategoryBooks
        // call setNewInstance on them.
        super.onInit();
        // fl is also the view onLoaded posts the deferred action to.
        showBanner(fl);
        initHorizontalList();
        initGridList();
        initTabs();
        loadAddedBooks();
        loadCategoryBooks();
    }

    @Override
    protected void onLoaded() {
        super.onLoaded();
        // Posting to fl runs the action on the main thread after the current message. Both fields
        // are reset at the end, so a later onLoaded with no new click opens nothing.
        fl.post(new Runnable() {
            @Override
            public void run() {
                if (selectedBook != null) {
                    TurnBookActivity.start(context, selectedBook.name, selectedBook.path, selectedBook.id);
                } else if (pendingType != -1) {
                    // Example: pendingType 1 with the third tab selected sends type "都市类", while
                    // pendingType 0 always sends "添加".
                    String type = pendingType == 0 ? "添加" : categories[selectedTabIndex];
                    Intent intent = new Intent(context, AddsjActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
                selectedBook = null;
                pendingType = -1;
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refresh(RefreshEvent refreshEvent) {
        // Only the type "添加" reloads the horizontal list. Any other type reloads the grid for the
        // tab that is currently selected, whatever category the event names.
        if (refreshEvent.type.equals("添加")) {
            loadAddedBooks();
        } else {
            loadCategoryBooks();
        }
    }

    private void initTabs() {
        QMUITabBuilder builder = tabs.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1);
        builder.setNormalColor(Color.WHITE);
        builder.setSelectColor(Color.WHITE);
        // Both text sizes are converted from 12sp and 16sp to pixels for the current display.
        builder.setTextSize(QMUIDisplayHelper.sp2px(context, 12), QMUIDisplayHelper.sp2px(context, 16));
        builder.setDynamicChangeIconColor(false);

        //添加 tab
        for (String s : categories) {
            builder.setText(s);
            builder.setDynamicChangeIconColor(false);
            builder.setAllowIconDrawOutside(false);
            QMUITab tab = builder.build(context);
            tabs.addTab(tab);
        }

        //刷新一下使设置生效
        tabs.notifyDataChanged();
        //默认选中
        tabs.selectTab(0);
        //tab 切换时作相应的处理
        tabs.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            // The index is stored before loadCategoryBooks because that method reads
            // selectedTabIndex. The scroll returns the grid to its first item for the new
            // category. The listener is registered after selectTab(0), so the initial selection
            // does not reach it, and onInit loads the first category itself.
            @Override
            public void onTabSelected(int i) {
                list2.scrollToPosition(0);
                selectedTabIndex = i;
                loadCategoryBooks();
            }

            @Override
            public void onTabUnselected(int i) {
            }

            @Override
            public void onTabReselected(int i) {
            }

            @Override
            public void onDoubleTap(int i) {
            }
        });
    }

    private void onHorizontalItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Position 0 is the "添加小说" placeholder that loadAddedBooks puts first, so it asks for the
        // add screen for type "添加" instead of opening a book.
        if (position == 0) {
            pendingType = 0;
        } else {
            selectedBook = horizontalAdapter.getItem(position);
        }
        showInterstitial();
    }

    private void onGridItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Same placeholder rule as the horizontal list; pendingType 1 makes onLoaded use the
        // selected category as the type.
        if (position == 0) {
            pendingType = 1;
        } else {
            selectedBook = gridAdapter.getItem(position);
        }
        showInterstitial();
    }


    /**
     * Rebuilds the whole list: the placeholder first, then stored rows with type "添加", highest id
     * first. A null query result leaves only the placeholder.
     */
    private void loadAddedBooks() {
        List<SjModel> sjList = new ArrayList<>();
        SjModel sjModel = new SjModel();
        sjModel.name = "添加小说";
        sjList.add(sjModel);
        List<SjModel> sms = LitePal.order("id desc").where("type=?", "添加").find(SjModel.class);
        if (sms != null) sjList.addAll(sms);
        horizontalAdapter.setNewInstance(sjList);
    }

    private void loadCategoryBooks() {
        List<SjModel> sjList = new ArrayList<>();
        SjModel sjModel = new SjModel();
        sjModel.name = "添加小说";
        sjList.add(sjModel);
        // Reads selectedTabIndex at call time, so a tab change must update the index first.
        List<SjModel> sms = LitePal.order("id desc").where("type=?", categories[selectedTabIndex]).find(SjModel.class);
        if (sms != null) sjList.addAll(sms);
        gridAdapter.setNewInstance(sjList);
    }

    private void initGridList() {
        list2.setLayoutManager(new GridLayoutManager(context, 3));
        // The decoration is given 3 columns to match the span count of the grid layout manager
        // above.
        list2.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(context, 14), QMUIDisplayHelper.dp2px(context, 12)));
        gridAdapter = new BookGridAdapter();
        list2.setAdapter(gridAdapter);
        gridAdapter.setOnItemClickListener((adapter, view, position) -> onGridItemClick(adapter, view, position));
    }

    private void initHorizontalList() {
        // Horizontal, non-reversed linear layout for the added books.
        list1.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        horizontalAdapter = new BookHorizontalAdapter();
        list1.setAdapter(horizontalAdapter);
        horizontalAdapter.setOnItemClickListener((adapter, view, position) -> onHorizontalItemClick(adapter, view, position));
    }
}
