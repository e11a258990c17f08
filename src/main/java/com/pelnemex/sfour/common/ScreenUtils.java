/*
 * Reads the display metrics of the context's current resources. dp is pixels divided by density,
 * so 1080 px at density 3.0 gives 360 dp.
 */
package com.pelnemex.sfour.common;

import android.content.Context;

/**
 * Screen size in pixels and dp.
 */
public final class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        return pxToDp(context, getScreenWidth(context));
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
