/*
 * Keeps a floating clock window on screen for as long as the service lives. onCreate inflates the
 * clock layout and adds it to the window manager as a non-focusable overlay. It then hands the
 * view to FloatWindowHelper, colours it from SettingInfo, registers on EventBus and starts a
 * once-a-second tick on the main looper. TimeEvent swaps the time pattern and redraws at once, and
 * ImageEvent clears the text background and sets a drawable or file picture. onDestroy undoes
 * these steps and clears FloatWindowHelper.window, so later restyling calls return without effect.
 */
package com.pelnemex.sfour.FloatWindow.service

import android.app.Service
import android.content.Intent
import android.graphics.Color
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.pelnemex.sfour.FloatWindow.utils.SettingInfo
import com.pelnemex.sfour.FloatWindow.view.FloatWindowHelper
import com.pelnemex.sfour.entity.ImageEvent
import com.pelnemex.sfour.entity.TimeEvent
import com.tanig.meujo.uixt.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows the floating clock window over other apps while it runs, in the stored colours. TimeEvent
 * switches its time format, ImageEvent puts a picture behind it.
 */
class TimeService : Service() {
    companion object {
        /**
         * Other code reads this to know whether the clock is shown, and only the service sets it:
         * true at the end of onCreate and false first thing in onDestroy.
         */
        var isRunning = false
            private set
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Pattern passed to TimeUtils.millis2String. "hh" gives a 12-hour clock, so 15:04:05 shows as
     * 03:04:05, and onTimeEvent can switch to "HH" for 24-hour.
     */
    private var format = "hh:mm:ss"
    private lateinit var window: View
    /**
     * Each run redraws the time and reposts itself one second later, so one pending copy keeps the
     * clock going. Code that runs it again must first remove the pending copy, or two chains would
     * tick.
     */
    private val tick = object : Runnable {
        override fun run() {
            window.findViewById<TextView>(R.id.tvClockTime)!!.text =
                TimeUtils.millis2String(System.currentTimeMillis(), format)
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        window = LayoutInflater.from(this).inflate(R.layout.layout_float_clock, null)
        // Android O and later need TYPE_APPLICATION_OVERLAY for windows over other apps, and older
        // releases use TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        // Pins the window to the top corner on the end side, which is the right in left-to-right
        // layouts.
        params.gravity = Gravity.TOP or Gravity.END
        (getSystemService(WINDOW_SERVICE) as WindowManager).addView(window, params)
        // FloatWindowHelper finds its views in this window, so it must be set before the setColor
        // calls below.
        FloatWindowHelper.window = window
        // SettingInfo supplies built-in colours for keys that were never stored.
        FloatWindowHelper.setColor("textColor", Color.parseColor(SettingInfo.getStringInfo("textColor")))
        FloatWindowHelper.setColor("bgColor", Color.parseColor(SettingInfo.getStringInfo("bgColor")))
        // Registered before the first tick, so style events from now on reach the two handlers on
        // the main thread.
        EventBus.getDefault().register(this)
        isRunning = true
        // Draws the time now rather than a second later, and starts the repost chain.
        tick.run()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeEvent(event: TimeEvent) {
        // style 1 picks the 24-hour pattern, and any other value goes back to 12-hour.
        format = if (event.style == 1) "HH:mm:ss" else "hh:mm:ss"
        // Drops the pending tick before running one now, so the new pattern shows at once and only
        // one chain remains.
        handler.removeCallbacks(tick)
        tick.run()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageEvent(event: ImageEvent) {
        // -1 means no drawable id. An event with neither an id nor a path changes nothing.
        if (event.resId == -1 && event.path.isEmpty()) return
        // The text background is cleared before the picture is set. When both an id and a path are
        // given, the id wins.
        FloatWindowHelper.setColor("bgColor", Color.TRANSPARENT)
        if (event.resId != -1) FloatWindowHelper.setBgResId(event.resId)
        else FloatWindowHelper.setBgImagePath(event.path)
    }

    override fun onDestroy() {
        isRunning = false
        // The tick stops before the view leaves the window manager, because each tick looks up the
        // clock text in that view.
        handler.removeCallbacks(tick)
        EventBus.getDefault().unregister(this)
        (getSystemService(WINDOW_SERVICE) as WindowManager).removeView(window)
        // From here on, FloatWindowHelper calls find no window and return.
        FloatWindowHelper.window = null
        super.onDestroy()
    }
}
