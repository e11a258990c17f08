/*
 * Bottom popup for picking a color, either by dragging on a ColorGradientView or by tapping one of
 * up to 14 recent colors in a 7-column grid. Each pick fills the round preview view and reports
 * the color to the listener passed in. Picks from the panel also go to the front of the recent
 * list. initAdapter reads that list from StorageUtils and onDismiss writes it back as JSON, under
 * "textColorList" when the title is "字体颜色" and "bgColorList" otherwise.
 */
package com.pelnemex.sfour.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.gzuliyujiang.colorpicker.ColorGradientView;
import com.github.gzuliyujiang.colorpicker.OnColorChangedListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.tanig.meujo.uixt.R;
import com.pelnemex.sfour.FloatWindow.utils.StorageUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ColorSelectDialog extends BottomPopupView {
    private final Gson gson = new Gson();
    /**
     * Initial color string. onCreate parses it with Color.parseColor, so it must be in a format
     * that method accepts, such as "#RRGGBB".
     */
    private final String color;
    private final String title;
    private final OnColorChangedListener onColorChangedListener;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.color_picker_panel)
    ColorGradientView colorGradientView;
    @BindView(R.id.view_select_color)
    View viewSelectColor;
    @BindView(R.id.recycler_view_color)
    RecyclerView recyclerViewColor;

    /**
     * Recent colors as strings, newest first. listAdapter shows this list and onDismiss saves it.
     */
    private List<String> list = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> listAdapter;
    /**
     * Last color from the panel, used to ignore repeated callbacks with an unchanged value; it
     * starts at 0.
     */
    private int lastColor;

    public ColorSelectDialog(Context context, String title, String color, OnColorChangedListener listener) {
        super(context);
        this.color = color;
        this.title = title;
        this.onColorChangedListener = listener;
    }

    /**
     * A tapped swatch updates the preview and notifies the listener with a null view, but leaves
     * the recent list and lastColor unchanged.
     */
    private void onColorItemClick(BaseQuickAdapter adapter, View view, int position) {
        String item = listAdapter.getItem(position);
        int picked = Color.parseColor(item);
        shapeSolid(viewSelectColor, picked);
        onColorChangedListener.onColorChanged(null, picked);
    }

    private void colorSelect(ColorGradientView view, int picked) {
        if (lastColor == picked) return;
        lastColor = picked;
        // The int is kept as a string so it can be saved as JSON and parsed again by
        // Color.parseColor when the adapter draws it.
        String rgb = ColorUtils.int2RgbString(picked);
        shapeSolid(viewSelectColor, picked);
        onColorChangedListener.onColorChanged(view, picked);
        // Example: with 15 entries the list keeps its first 13, and the new color brings it to 14.
        if (list.size() > 14) list = list.subList(0, 13);
        list.add(0, rgb);
        listAdapter.setNewInstance(list);
    }

    private void initAdapter() {
        // The key depends on the title and must match the one in onDismiss, so text and background
        // colors keep separate histories.
        String json = StorageUtils.getString("字体颜色".equals(title) ? "textColorList" : "bgColorList");
        if (!TextUtils.isEmpty(json)) {
            list = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
        }
        // Caps the loaded history at 14 entries, two rows of the 7-column grid.
        if (list.size() > 14) list = list.subList(0, 14);
        listAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_color, list) {
            @Override
            protected void convert(BaseViewHolder holder, String s) {
                shapeSolid(holder.getView(R.id.iv_color), Color.parseColor(s));
            }
        };
        listAdapter.setOnItemClickListener((adapter, view, position) -> onColorItemClick(adapter, view, position));
        recyclerViewColor.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerViewColor.setHasFixedSize(true);
        recyclerViewColor.setAdapter(listAdapter);
    }

    private void shapeSolid(View view, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // A 100dp radius fully rounds any view smaller than that, giving a circle or pill.
        gradientDrawable.setCornerRadius(SizeUtils.dp2px(100));
        view.setBackground(gradientDrawable);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_color_select;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        tvTitle = findViewById(R.id.tv_title);
        colorGradientView = findViewById(R.id.color_picker_panel);
        viewSelectColor = findViewById(R.id.view_select_color);
        recyclerViewColor = findViewById(R.id.recycler_view_color);
        colorGradientView.setPointerDrawable(android.R.drawable.ic_menu_compass);
        colorGradientView.setOnColorChangedListener((view, color) -> colorSelect(view, color));
        tvTitle.setText(title);
        // Shows the starting color before any pick.
        shapeSolid(viewSelectColor, Color.parseColor(color));
        initAdapter();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        StorageUtils.putString("字体颜色".equals(title) ? "textColorList" : "bgColorList", gson.toJson(list));
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
