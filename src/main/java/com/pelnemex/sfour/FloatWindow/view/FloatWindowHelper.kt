/*
 * Holds the floating clock's view, which TimeService sets and clears, and restyles it in place by
 * finding the clock text and the background image inside it. Every method first checks for a
 * window and returns without effect when there is none. Callers therefore need not know whether
 * the clock is shown.
 */
package com.pelnemex.sfour.FloatWindow.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tanig.meujo.uixt.R

/**
 * Restyles the floating clock window while TimeService shows it: the clock text's colours and the
 * picture behind it.
 */
object FloatWindowHelper {
    /** The shown window, null while there is none. */
    var window: View? = null

    /** key "textColor" colours the text, any other key its background. */
    fun setColor(key: String, color: Int) {
        val clock = window?.findViewById<TextView>(R.id.tvClockTime) ?: return
        if (key == "textColor") clock.setTextColor(color) else clock.setBackgroundColor(color)
    }

    fun setBgResId(resId: Int) {
        window?.findViewById<ImageView>(R.id.backgroundImage)?.setImageResource(resId)
    }

    fun setBgImagePath(path: String) {
        val image = window?.findViewById<ImageView>(R.id.backgroundImage) ?: return
        Glide.with(image).load(path).into(image)
    }
}
