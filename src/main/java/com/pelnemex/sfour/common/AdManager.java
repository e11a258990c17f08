/*
 * Gathers the app's calls into the ad SDK as one singleton plus static helpers. init starts
 * TTAdSdk with the App instance, and getTTAdManager returns the SDK's manager. The
 * personalised-recommendation choice is kept in SPUtils under "personalized" and reads as on until
 * it is first set.
 */
package com.pelnemex.sfour.common;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import tai.tpbianj.pazhao.App;

/**
 * The app's side of the ad SDK: its start, the interstitial of a screen, and the user's
 * personalised recommendation choice.
 */
public final class AdManager {
    /**
     * Created with the class, so getInstance always returns this same object.
     */
    private static final AdManager instance = new AdManager();

    public static AdManager getInstance() {
        return instance;
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdSdk.init(App.getInstance(), callback);
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }

    public static boolean isRecommendEnabled() {
        return SPUtils.getInstance().getBoolean("personalized", true);
    }

    public static void setRecommendEnabled(boolean enabled) {
        SPUtils.getInstance().put("personalized", enabled);
    }

    /** The screen whose interstitial load() asks for; the ad stand-in keeps none. */
    public void setActivity(Activity activity) {
    }

    /** Loads the interstitial of the screen set by setActivity; the ad stand-in has none. */
    public void load(boolean show) {
    }
}
