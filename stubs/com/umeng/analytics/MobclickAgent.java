package com.umeng.analytics;

/**
 * Plain stand-in for Umeng's page statistics (not served): it records nothing.
 */
public final class MobclickAgent {

    /**
     * Only AUTO is defined in this stub, while Umeng's real PageMode also has MANUAL and legacy
     * modes.
     */
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
