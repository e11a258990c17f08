/*
 * Gives the screens of this package the view ids as plain int constants, each equal to the id of
 * the same name. Pairs such as clockViewHorizontal and clock_view_horizontal are different ids,
 * not aliases. Each constant refers to its id directly, so renaming or dropping an id in a layout
 * makes this class fail to build rather than fail at run time.
 */
package com.pelnemex.sfour;

import com.tanig.meujo.uixt.R;

/**
 * The view ids that the screens of this package find by ViewIds.<name>.
 */
public final class ViewIds {
    public static final int adContainer1 = R.id.adContainer1;
    public static final int adContainer2 = R.id.adContainer2;
    public static final int addPic = R.id.addPic;
    /**
     * The picture view that FloatWindowHelper fills with a drawable or an image file.
     */
    public static final int backgroundImage = R.id.backgroundImage;
    public static final int banner_container1 = R.id.banner_container1;
    public static final int banner_container2 = R.id.banner_container2;
    public static final int btn_search = R.id.btn_search;
    public static final int chronometer = R.id.chronometer;
    public static final int clockViewHorizontal = R.id.clockViewHorizontal;
    public static final int clockViewVertical = R.id.clockViewVertical;
    public static final int clock_view_horizontal = R.id.clock_view_horizontal;
    public static final int clock_view_vertical = R.id.clock_view_vertical;
    public static final int et_input = R.id.et_input;
    public static final int radioGroup = R.id.radioGroup;
    public static final int recyclerViewFontColor = R.id.recyclerViewFontColor;
    public static final int recycler_view_bg_color = R.id.recycler_view_bg_color;
    public static final int recycler_view_font_color = R.id.recycler_view_font_color;
    public static final int resetButton = R.id.resetButton;
    public static final int rvColor = R.id.rvColor;
    public static final int rvPic = R.id.rvPic;
    public static final int startButton = R.id.startButton;
    public static final int topBar = R.id.topBar;
    public static final int top_bar_dictionary = R.id.top_bar_dictionary;
    public static final int top_bar_style = R.id.top_bar_style;
    /**
     * The same id that TimeService and FloatWindowHelper look up in the floating clock.
     */
    public static final int tvClockTime = R.id.tvClockTime;
    public static final int tv_dictionary1 = R.id.tv_dictionary1;
    public static final int tv_dictionary2 = R.id.tv_dictionary2;
    public static final int tv_horizontal = R.id.tv_horizontal;
    public static final int tv_vertical = R.id.tv_vertical;
}
