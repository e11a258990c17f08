/*
 * Static holder for ad-related settings. adClosed, adMode and showSplashAd are plain fields that
 * other code writes and reads. The setters store strings under fixed SPUtils keys. getChannelId
 * turns ChannelIdConfig's value into a string, and isAdLimited compares a stored version name with
 * the running one.
 */
package com.pelnemex.sfour.common;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.pelnemex.sfour.entity.ChannelIdConfig;
import com.tanig.meujo.uixt.R;

import tai.tpbianj.pazhao.App;

/**
 * The app's ad settings: the flags the launcher sets from the remote config, and the per-store
 * values it stores.
 */
public final class AppConfig {
    public static final String umengAppKey = "umeng-app-key";
    /** The splash ad slot of the ad SDK. */
    private static final String splashCodeId = "887561234";

    /** Ads are off; set by the launcher, read by every screen that shows ads. */
    public static boolean adClosed = false;
    public static int adMode = 0;
    /**
     * True by default, so the splash ad shows unless other code clears it.
     */
    public static boolean showSplashAd = true;

    /** The id of the app's store channel, "1" for a channel that ChannelIdConfig does not know. */
    public static String getChannelId() {
        Integer id = ChannelIdConfig.getValue();
        // A null value gives "1", and any other value gives its decimal text, so 7 gives "7".
        return id == null ? "1" : String.valueOf(id);
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    /** Ads are limited while the store of this channel reviews this version (its stored value). */
    public static boolean isAdLimited() {
        // The key is the text of the channel string resource, so each build reads its own
        // channel's entry.
        String reviewed = SPUtils.getInstance().getString(App.getInstance().getString(R.string.channel));
        // True only when a value is stored and exactly equals the installed version name. A
        // missing or empty value, or a different version, gives false.
        return !TextUtils.isEmpty(reviewed) && reviewed.equals(AppUtils.getAppVersionName());
    }

    public static void setAppName(String value) {
        SPUtils.getInstance().put("appName", value);
    }

    public static void setHuawei(String value) {
        SPUtils.getInstance().put("huawei", value);
    }

    public static void setVivo(String value) {
        SPUtils.getInstance().put("vivo", value);
    }

    public static void setXiaomi(String value) {
        SPUtils.getInstance().put("xiaomi", value);
    }

    public static void setOppo(String value) {
        SPUtils.getInstance().put("oppo", value);
    }

    public static void setThree(String value) {
        SPUtils.getInstance().put("three", value);
    }
}
