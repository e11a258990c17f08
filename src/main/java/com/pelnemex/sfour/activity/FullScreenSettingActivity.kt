/*
 * Lets the user style a full-screen clock with a live preview, and saves the choice as JSON in
 * SharedPreferences under the key "full_screen". init reads the saved settings and color presets,
 * builds two RecyclerView grids for font and background colors, applies the style once, and starts
 * a one-second Timer that refreshes both clock views. Every selection, whether a grid tap, the
 * custom color dialog or the vertical/horizontal toggle, updates a field and calls
 * applyClockStyle, which redraws the preview from fontColorPos, fontColor, bgColorPos and
 * orientation. Nothing is written until the top bar's right button is pressed; the back button
 * leaves the stored settings unchanged.
 */
package com.pelnemex.sfour.activity

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ColorUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SPUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.gzuliyujiang.colorpicker.ColorGradientView
import com.github.gzuliyujiang.colorpicker.OnColorChangedListener
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.tanig.meujo.uixt.R
import tai.tpbianj.pazhao.App
import com.pelnemex.sfour.ViewIds
import com.pelnemex.sfour.common.BaseActivity
import com.pelnemex.sfour.entity.FullScreenClockModel
import com.pelnemex.sfour.util.ColorPresets
import com.pelnemex.sfour.view.ClockViewHorizontal
import com.pelnemex.sfour.view.ClockViewVertical
import com.pelnemex.sfour.view.ColorSelectDialog
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import java.util.Timer
import java.util.TimerTask

class FullScreenSettingActivity : BaseActivity() {
    /**
     * Index into fontColorList; position 0 is the custom-color tile, which makes fontColor the
     * active color instead of a preset.
     */
    private var fontColorPos = 1
    /**
     * Custom font color as a string for Color.parseColor, used only while fontColorPos is 0.
     */
    private var fontColor = "#000000"
    /**
     * Index into bgColorList of the selected background; applyClockStyle reads the element at this
     * index directly.
     */
    private var bgColorPos = 1
    /**
     * 1 shows the vertical clock and 0 the horizontal one; applyClockStyle treats any value other
     * than 1 like 0.
     */
    private var orientation = 1
    private val fontColorList = ArrayList<String>()
    /**
     * Ints used by the grid as each swatch's background resource and passed unchanged to
     * updateBgColor.
     */
    private val bgColorList = ArrayList<Int>()
    private val timer = Timer()
    /**
     * Runs on the Timer thread, so the time refresh is posted to the main thread; both clock views
     * are updated, including the hidden one, so either is current when the orientation changes.
     */
    private val clockTask = object : TimerTask() {
        override fun run() {
            runOnUiThread {
                findViewById<ClockViewHorizontal>(ViewIds.clock_view_horizontal).updateTime()
                findViewById<ClockViewVertical>(ViewIds.clock_view_vertical).updateTime()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_full_screen_setting
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(ViewIds.top_bar_style).setTitle("样式设置")
        findViewById<QMUITopBarLayout>(ViewIds.top_bar_style).addLeftImageButton(R.mipmap.ic_back_1, 0)
            .setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(ViewIds.top_bar_style).addRightImageButton(R.mipmap.ic_full_screen_icon_4, 0)
            .setOnClickListener {
                // The custom color string is stored only when the custom tile is selected; with a
                // preset such as fontColorPos 3 it is saved as "", and loadSettings turns it back
                // into "#000000" while fontColorPos 3 selects the preset again.
                val model =
                    FullScreenClockModel(
                        fontColorPos,
                        bgColorPos,
                        orientation,
                        if (fontColorPos == 0) fontColor else ""
                    )
                SPUtils.getInstance().put("full_screen", Gson().toJson(model))
                finish()
            }
        // loadSettings must run first: it fills fontColorList and bgColorList, which the adapters
        // hold and applyClockStyle indexes, and sets the positions the grids mark as selected.
        loadSettings()
        initFontColorPicker()
        initBgColorPicker()
        applyClockStyle()

        // Switches to the vertical clock; applyClockStyle then sets the same icons and visibility
        // again and also reapplies size and colors.
        findViewById<TextView>(ViewIds.tv_vertical).setOnClickListener {
            orientation = 1
            findViewById<TextView>(ViewIds.tv_vertical).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_select_1,
                0,
                0,
                0
            )
            findViewById<TextView>(ViewIds.tv_horizontal).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_select_2,
                0,
                0,
                0
            )
            findViewById<ClockViewHorizontal>(ViewIds.clock_view_horizontal).visibility = View.GONE
            findViewById<ClockViewVertical>(ViewIds.clock_view_vertical).visibility = View.VISIBLE
            applyClockStyle()
        }
        findViewById<TextView>(ViewIds.tv_horizontal).setOnClickListener {
            orientation = 0

            findViewById<TextView>(ViewIds.tv_vertical).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_select_2,
                0,
                0,
                0
            )
            findViewById<TextView>(ViewIds.tv_horizontal).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_select_1,
                0,
                0,
                0
            )
            findViewById<ClockViewHorizontal>(ViewIds.clock_view_horizontal).visibility = View.VISIBLE
            findViewById<ClockViewVertical>(ViewIds.clock_view_vertical).visibility = View.GONE
            applyClockStyle()
        }
        // First tick runs at once, then every 1000 ms until onDestroy cancels the timer.
        timer.schedule(clockTask, 0, 1000)

        loadBannerAds(
            findViewById<FrameLayout>(ViewIds.banner_container1),
            findViewById<FrameLayout>(ViewIds.banner_container2)
        )
    }

    /**
     * Builds the background-color grid, 8 swatches per row, over bgColorList.
     */
    private fun initBgColorPicker() {
        val adapter = object : BaseQuickAdapter<Int, BaseViewHolder>(
            R.layout.item_full_screen_bg_color_select,
            bgColorList
        ) {
            override fun convert(holder: BaseViewHolder, item: Int) {
                bindBgColor(holder, item)
            }

            private fun bindBgColor(holder: BaseViewHolder, item: Int) {
                holder.setBackgroundResource(R.id.iv_color, item)
                // Only the selected swatch shows the check image: ic_select_3 for the swatch at
                // position 1, ic_select_4 for every other position.
                if (bgColorPos == holder.adapterPosition) {
                    holder.setGone(R.id.iv_select, false)
                    holder.setImageResource(
                        R.id.iv_select,
                        if (holder.adapterPosition == 1) {
                            R.mipmap.ic_select_3
                        } else {
                            R.mipmap.ic_select_4
                        }
                    )
                } else {
                    holder.setGone(R.id.iv_select, true)
                }
            }
        }
        // A tap changes only the preview; notifyDataSetChanged rebinds every swatch so the old
        // check mark is hidden and the new one shown.
        adapter.setOnItemClickListener { _, _, position ->
            bgColorPos = position
            adapter.notifyDataSetChanged()

            applyClockStyle()
        }
        findViewById<RecyclerView>(ViewIds.recycler_view_bg_color).layoutManager = GridLayoutManager(this, 8)
        findViewById<RecyclerView>(ViewIds.recycler_view_bg_color).setHasFixedSize(true)
        findViewById<RecyclerView>(ViewIds.recycler_view_bg_color).adapter = adapter
    }

    /**
     * Builds the font-color grid, 9 tiles per row, over fontColorList; tile 0 opens a color picker
     * and the other tiles are presets.
     */
    private fun initFontColorPicker() {
        val adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(
                R.layout.item_full_screen_font_color_select,
                fontColorList
            ) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    // Preset tiles are drawn as rings: the background GradientDrawable is mutated
                    // so changing its stroke and fill does not affect other views sharing that
                    // drawable's state, then given a 1dp stroke in the tile's color and 15dp
                    // corners.
                    if (holder.adapterPosition > 0) {
                        holder.setImageResource(R.id.iv_color, 0)
                        val color = Color.parseColor(item)
                        val gd = holder.getView<View>(R.id.iv_color).background.mutate() as GradientDrawable
                        gd.setStroke(SizeUtils.dp2px(1f), color)
                        gd.cornerRadius = SizeUtils.dp2px(15f).toFloat()
                        // The selected preset is filled with its color and marked with ic_select_3
                        // when ColorUtils judges the color light, or ic_select_4 when it is dark;
                        // unselected presets get a transparent fill.
                        if (fontColorPos == holder.adapterPosition) {
                            gd.setColor(color)
                            holder.setGone(R.id.iv_select, false)
                            holder.setImageResource(
                                R.id.iv_select,
                                if (ColorUtils.isLightColor(color)) {
                                    R.mipmap.ic_select_3
                                } else {
                                    R.mipmap.ic_select_4
                                }
                            )
                        } else {
                            gd.setColor(Color.TRANSPARENT)
                            holder.setGone(R.id.iv_select, true)
                        }
                    } else {
                        // Tile 0 shows a fixed icon, and its list value is never read; its check
                        // mark is always ic_select_3.
                        holder.setImageResource(R.id.iv_color, R.mipmap.ic_full_screen_icon_3)
                        if (fontColorPos == holder.adapterPosition) {
                            holder.setGone(R.id.iv_select, false)
                            holder.setImageResource(
                                R.id.iv_select,
                                R.mipmap.ic_select_3
                            )
                        } else {
                            holder.setGone(R.id.iv_select, true)
                        }
                    }
                }
            }
        adapter.setOnItemClickListener { _, _, position ->
            fontColorPos = position
            // Choosing tile 0 first restyles the preview with the current fontColor, then opens a
            // dialog seeded with it; each color change in the dialog is converted to an RGB
            // string, stored in fontColor and shown at once.
            if (position == 0) {
                adapter.notifyDataSetChanged()
                applyClockStyle()
                val pop = XPopup.Builder(context)
                pop.dismissOnTouchOutside(true)
                val view = ColorSelectDialog(
                    context,
                    "字体颜色",
                    fontColor,
                    object : OnColorChangedListener {
                        override fun onColorChanged(view: ColorGradientView?, color: Int) {
                            fontColor = ColorUtils.int2RgbString(color)
                            adapter.notifyDataSetChanged()
                            applyClockStyle()
                        }

                    }
                )
                pop.asCustom(view)
                view.show()
            } else {
                adapter.notifyDataSetChanged()
                applyClockStyle()
            }
        }
        findViewById<RecyclerView>(ViewIds.recycler_view_font_color).layoutManager = GridLayoutManager(this, 9)
        findViewById<RecyclerView>(ViewIds.recycler_view_font_color).setHasFixedSize(true)
        findViewById<RecyclerView>(ViewIds.recycler_view_font_color).adapter = adapter
    }

    /**
     * Restores the saved settings, using a default FullScreenClockModel when nothing is stored,
     * and reloads both preset lists.
     */
    private fun loadSettings() {
        val json = SPUtils.getInstance().getString("full_screen")
        // An empty stored string means nothing has been saved, so the model's defaults are used.
        val fullScreenClockModel = if (json == "") {
            FullScreenClockModel()
        } else {
            Gson().fromJson<FullScreenClockModel>(json, FullScreenClockModel::class.java)
        }
        fontColorPos = fullScreenClockModel.fontColorPos
        bgColorPos = fullScreenClockModel.bgColorPos
        orientation = fullScreenClockModel.orientation
        fontColor = fullScreenClockModel.fontColor
        // An empty color comes from a save made with a preset selected; "#000000" gives
        // Color.parseColor a readable value if tile 0 is chosen later.
        if (fontColor == "")
            fontColor = "#000000"

        // Clearing before adding keeps a repeated call from duplicating entries; the adapters are
        // built over these same list objects.
        fontColorList.clear()
        fontColorList.addAll(ColorPresets.getFontColorList())

        bgColorList.clear()
        bgColorList.addAll(ColorPresets.getFullScreenBgList())
    }

    /**
     * Redraws the whole preview from the current fields: the toggle icons, which clock view is
     * visible, a 36dp font size, the font color and the background.
     */
    private fun applyClockStyle() {
        if (orientation == 1) {
            findViewById<TextView>(ViewIds.tv_vertical).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_select_1,
                0,
                0,
                0
            )
            findViewById<TextView>(ViewIds.tv_horizontal).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_select_2,
                0,
                0,
                0
            )
            findViewById<ClockViewHorizontal>(ViewIds.clock_view_horizontal).visibility = View.GONE
            findViewById<ClockViewVertical>(ViewIds.clock_view_vertical).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(ViewIds.tv_vertical).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_select_2,
                0,
                0,
                0
            )
            findViewById<TextView>(ViewIds.tv_horizontal).setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.mipmap.ic_select_1,
                0,
                0,
                0
            )
            findViewById<ClockViewHorizontal>(ViewIds.clock_view_horizontal).visibility = View.VISIBLE
            findViewById<ClockViewVertical>(ViewIds.clock_view_vertical).visibility = View.GONE
        }
        // Both clock views get the same size and colors, not only the visible one, so a later
        // orientation switch shows the same style.
        findViewById<ClockViewVertical>(ViewIds.clock_view_vertical).updateFontSize(
            QMUIDisplayHelper.dp2px(
                App.getInstance(),
                36
            )
        )
        findViewById<ClockViewHorizontal>(ViewIds.clock_view_horizontal).updateFontSize(
            QMUIDisplayHelper.dp2px(
                App.getInstance(),
                36
            )
        )
        // For example, fontColorPos 0 with fontColor "#FF0000" paints red, while fontColorPos 2
        // parses fontColorList[2]; Color.parseColor throws IllegalArgumentException on a string it
        // cannot read.
        if (fontColorPos == 0) {
            findViewById<ClockViewVertical>(ViewIds.clock_view_vertical).updateFontColor(Color.parseColor(fontColor))
            findViewById<ClockViewHorizontal>(ViewIds.clock_view_horizontal).updateFontColor(Color.parseColor(fontColor))
        } else {
            findViewById<ClockViewVertical>(ViewIds.clock_view_vertical).updateFontColor(
                Color.parseColor(
                    fontColorList[fontColorPos]
                )
            )
            findViewById<ClockViewHorizontal>(ViewIds.clock_view_horizontal).updateFontColor(
                Color.parseColor(
                    fontColorList[fontColorPos]
                )
            )
        }
        // bgColorPos must be a valid index into bgColorList; the stored int is passed unchanged to
        // both views.
        findViewById<ClockViewVertical>(ViewIds.clock_view_vertical).updateBgColor(bgColorList[bgColorPos])
        findViewById<ClockViewHorizontal>(ViewIds.clock_view_horizontal).updateBgColor(bgColorList[bgColorPos])
    }

    /**
     * Cancelling the timer stops clockTask from posting further updates once the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer.cancel()
    }
}
