package com.umeng.commonsdk;

import android.content.Context;

/**
 * Plain stand-in for Umeng's analytics configuration (not served): it takes the calls and sends
 * nothing.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
