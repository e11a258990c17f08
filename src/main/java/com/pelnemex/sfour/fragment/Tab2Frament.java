/*
 * Shows category tabs over a vertical list of text snippets and lets the user copy a snippet's
 * text. Tapping an item stores its content in clipText and calls showInterstitial; onLoaded then
 * posts a confirmation dialog, and confirming it puts clipText on the clipboard. Selecting a tab
 * replaces the list with the snippets for the category at the same index.
 */
package com.pelnemex.sfour.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUIBasicTabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.tanig.meujo.uixt.R;
import com.pelnemex.sfour.adapter.SnippetAdapter;
import com.pelnemex.sfour.common.BaseFragment;
import com.pelnemex.sfour.data.ArticleRepository;
import com.pelnemex.sfour.entity.DataModel;

public class Tab2Frament extends BaseFragment {

    private SnippetAdapter adapter;

    @BindView(R.id.fl)
    FrameLayout fl;

    /**
     * Set by onItemClick and read by copyContent after the dialog is confirmed, so it holds the
     * most recently tapped snippet.
     */
    private String clipText;

    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.tabs)
    QMUITabSegment tabs;

    /**
     * Only initList reads this field; it stays 0, matching tab 0 selected in initTabs, while the
     * listener uses its own index.
     */
    private int tabIndex = 0;

    private static final String[] tabTitles = {"玄幻类", "武侠类", "都市类", "军事类"};

    /**
     * Parallel to tabTitles by index, so both arrays need the same length and order.
     */
    private static final String[] categories = {"玄幻", "武侠", "都市", "军事"};

    private void initList() {
        LinearLayoutManager llm = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        list.setLayoutManager(llm);
        adapter = new SnippetAdapter();
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((quickAdapter, v, i) -> onItemClick(quickAdapter, v, i));
        adapter.setNewInstance(ArticleRepository.getSnippets(categories[tabIndex]));
    }

    private void initTabs() {
        QMUITabBuilder builder = tabs.tabBuilder();
        builder.setTypeface(null, Typeface.DEFAULT_BOLD);
        builder.setSelectedIconScale(1.0f);
        builder.setNormalColor(Color.WHITE);
        builder.setSelectColor(Color.WHITE);
        builder.setTextSize(QMUIDisplayHelper.sp2px(context, 12), QMUIDisplayHelper.sp2px(context, 16));
        builder.setDynamicChangeIconColor(false);
        for (String title : tabTitles) {
            builder.setText(title);
            builder.setDynamicChangeIconColor(false);
            builder.setAllowIconDrawOutside(false);
            QMUITab tab = builder.build(context);
            tabs.addTab(tab);
        }
        tabs.notifyDataChanged();
        // Tab 0 is selected before the listener is added, so the snippets loaded in initList are
        // not fetched again.
        tabs.selectTab(0);
        tabs.addOnTabSelectedListener(new QMUIBasicTabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {
                // The scroll is reset first so the new category starts at its top item.
                list.scrollToPosition(0);
                adapter.setNewInstance(ArticleRepository.getSnippets(categories[index]));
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
     * Closes the dialog, then writes clipText to the system clipboard as plain text labelled
     * content and confirms with a toast.
     */
    private void copyContent(QMUIDialog dialog, int which) {
        dialog.dismiss();
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("content", clipText);
        cm.setPrimaryClip(mClipData);
        Toast.makeText(context, "内容已经复制", Toast.LENGTH_SHORT).show();
    }

    private void showCopyDialog() {
        QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(getActivity());
        builder.setTitle("提示：");
        builder.setMessage("确定要复制这条片段吗？");
        // Cancel only closes the dialog; clipText keeps its value until another item is tapped.
        builder.addAction("取消", (dialog, index) -> {
            dialog.dismiss();
        });
        builder.addAction("确定", (dialog, index) -> {
            copyContent(dialog, index);
        });
        builder.show();
    }

    /**
     * Nothing is copied here; the item's content is saved so the dialog shown from onLoaded can
     * use it.
     */
    private void onItemClick(BaseQuickAdapter quickAdapter, View v, int i) {
        DataModel article = adapter.getItem(i);
        clipText = article.content;
        showInterstitial();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void onInit() {
        super.onInit();
        showBanner(fl);
        initList();
        initTabs();
    }

    //执行点击时延后的操作
    @Override
    protected void onLoaded() {
        super.onLoaded();
        // Posting to the banner container defers the dialog until the view's message queue runs
        // it.
        fl.post(() -> showCopyDialog());
    }
}
