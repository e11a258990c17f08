/*
 * Reads and writes string settings in the App instance's private "SettingInfo" preferences.
 * getStringInfo returns the stored value if there is one, else the built-in colour for "textColor"
 * or "bgColor", else an empty string.
 */
package com.pelnemex.sfour.FloatWindow.utils

import android.content.Context
import tai.tpbianj.pazhao.App

/**
 * The clock pages' stored settings, as strings. The colour keys fall back to the pages' own
 * colours, other keys to "".
 */
object SettingInfo {
    private val defaults = mapOf("textColor" to "#f44336", "bgColor" to "#ffffff")

    private val prefs get() = App.getInstance().getSharedPreferences("SettingInfo", Context.MODE_PRIVATE)

    fun getStringInfo(key: String): String = prefs.getString(key, null) ?: defaults[key] ?: ""

    fun setStringInfo(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
