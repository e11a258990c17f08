/*
 * Extends CountDownTimer, formats only onTick and leaves onFinish to subclasses. The TextView is
 * optional and is set after construction, so ticks that come before setTextView write nothing.
 */
package com.pelnemex.sfour.util

import android.os.CountDownTimer
import android.widget.TextView
import java.util.Locale

/**
 * A count-down that writes the time left, as mm:ss, into its TextView on every tick.
 */
abstract class TimeDownCount(millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {
    private var textView: TextView? = null

    fun setTextView(textView: TextView) {
        this.textView = textView
    }

    override fun onTick(millisUntilFinished: Long) {
        // whole seconds rounded up, so a count of 30 minutes starts at 30:00, not 29:59
        val seconds = (millisUntilFinished + 999) / 1000
        // Minutes are not capped at 59, so 90 minutes left shows 90:00; the fixed locale keeps the
        // digits independent of the device language.
        textView?.text = String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60)
    }
}
