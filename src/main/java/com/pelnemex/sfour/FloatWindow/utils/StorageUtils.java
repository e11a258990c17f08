/*
 * Thin static wrappers that read and write strings by key in the default SPUtils store, which any
 * other SPUtils caller shares.
 */
package com.pelnemex.sfour.FloatWindow.utils;

import com.blankj.utilcode.util.SPUtils;

/**
 * Strings kept across runs (the colour dialog's recent colours).
 */
public final class StorageUtils {
    public static String getString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }
}
