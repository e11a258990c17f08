/*
 * A single stateless check, made before a window is shown over other apps.
 */
package com.pelnemex.sfour.utils

import android.content.Context
import android.os.Build
import android.provider.Settings

/**
 * A Kotlin object is one instance with no state, so callers use PermissionUtils.checkPermission
 * directly.
 */
object PermissionUtils {
    /** Whether the app may show windows over other apps (granted at install before Android 6). */
    fun checkPermission(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)
}
