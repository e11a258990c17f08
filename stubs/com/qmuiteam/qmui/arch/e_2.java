package com.qmuiteam.qmui.arch;

import android.app.Application;

/**
 * Plain stand-in for QMUI's arch module (not served), of which App calls the swipe-back set-up.
 * The activities here do not swipe back, so there is nothing to set up.
 */
public final class e_2 {

    public static void d(Application application) {
    }
}
