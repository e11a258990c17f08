/*
 * A Handler tied to the Looper of the thread that creates it, which passes every message straight
 * to the base Handler.
 */
package com.pelnemex.sfour.activity

import android.os.Handler
import android.os.Message

class TimerHandler : Handler() {
    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
    }
}
