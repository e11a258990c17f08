/*
 * Each run, on the Timer's own thread, sends message 0 to the handler, so the tick is handled on
 * the handler's thread.
 */
package com.pelnemex.sfour.activity

import android.os.Handler
import java.util.TimerTask

/**
 * The tomato clock's timer task: each run sends an empty message to the page's handler.
 */
class TimerTick(private val handler: Handler) : TimerTask() {
    override fun run() {
        handler.sendEmptyMessage(0)
    }
}
