/*
 * Two fixed lists map stored positions to a font colour string or a background resource. Each call
 * builds a new fixed-size list from Arrays.asList, so callers cannot add or remove entries.
 */
package com.pelnemex.sfour.util;

import com.tanig.meujo.uixt.R;

import java.util.Arrays;
import java.util.List;

/**
 * Preset styles of the full-screen clock, indexed by the stored positions.
 */
public final class ColorPresets {
    /** Font colours; position 0 is the custom entry, whose colour the style holds itself. */
    public static List<String> getFontColorList() {
        return Arrays.asList("", "#0F0F0F", "#FFFFFF", "#E53935", "#FB8C00", "#FDD835", "#43A047", "#1E88E5", "#8E24AA");
    }

    /** Backgrounds of the flip cards (drawable resources); position 1 is the light one. */
    public static List<Integer> getFullScreenBgList() {
        // Eight entries, so valid stored positions run from 0 to 7.
        return Arrays.asList(R.color.clock_bg_0, R.color.clock_bg_1, R.color.clock_bg_2, R.color.clock_bg_3,
                R.color.clock_bg_4, R.color.clock_bg_5, R.color.clock_bg_6, R.color.clock_bg_7);
    }
}
