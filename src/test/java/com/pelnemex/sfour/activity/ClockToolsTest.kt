/*
 * Robolectric tests for the focus-timer screen (TomatoActivity), TimeDownCount's text format and
 * the floating clock (SuspensionActivity with TimeService). Main-looper work runs only when idle()
 * drains it or moves its clock forward, so every countdown step is driven from here. Dialogs are
 * reached through ShadowDialog's latest dialog and searched for a view with the wanted text. Style
 * choices are checked on views, in SettingInfo and on a freshly built activity. The
 * floating-window checks read FloatWindowHelper.window after TimeService is created from the
 * intent the screen started.
 */
package com.pelnemex.sfour.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelnemex.sfour.FloatWindow.service.TimeService
import com.pelnemex.sfour.FloatWindow.utils.SettingInfo
import com.pelnemex.sfour.FloatWindow.view.FloatWindowHelper
import com.pelnemex.sfour.common.BaseActivity
import com.pelnemex.sfour.util.TimeDownCount
import com.blankj.utilcode.util.TimeUtils
import com.tanig.meujo.uixt.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class ClockToolsTest {

    /**
     * Depth-first search that tests a view before its children and returns the first match, or
     * null when nothing matches; a view that is not a ViewGroup ends its branch.
     */
    private fun View.find(match: (View) -> Boolean): View? = when {
        match(this) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(match) }
        else -> null
    }

    /** The view showing text in the latest dialog, null when it shows none. */
    private fun dialogView(text: String) =
        ShadowDialog.getLatestDialog().window!!.decorView.find { it is TextView && it.text.toString() == text }

    /**
     * Runs the main-looper tasks due now, then moves the looper clock forward by millis and runs
     * every task that falls due on the way. With the default 0 it only drains what is already
     * queued.
     */
    private fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).run { idle(); idleFor(Duration.ofMillis(millis)) }

    /**
     * Idles 100 ms first so the RecyclerView has laid out its rows. Before that,
     * findViewHolderForAdapterPosition returns null and the !! throws.
     */
    private fun BaseActivity.clickItem(list: Int, position: Int) {
        idle(100)
        findViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * The default id is the focus screen's clock; the floating-clock screen passes
     * R.id.tv_clock_time.
     */
    private fun BaseActivity.clock(id: Int = R.id.tvClockTime) = findViewById<TextView>(id)

    /**
     * The resource id the start button's drawable was built from, so the tests can tell icon_start
     * from icon_pause.
     */
    private fun BaseActivity.icon() = shadowOf(findViewById<ImageView>(R.id.startButton).drawable).createdFromResId

    @Test
    fun tomatoCountsDownThePickedMinutesAndReportsSuccess() {
        val activity = Robolectric.buildActivity(TomatoActivity::class.java).setup().get()
        assertEquals("30:00", activity.clock().text.toString())
        activity.clock().performClick()
        val picker = ShadowDialog.getLatestDialog()
        val wheel = picker.window!!.decorView.find { it is NumberPicker } as NumberPicker
        // The wheel runs from 0 to 99 with the current 30 preselected. displayedValues is indexed
        // by value, so entry 25 is the label for 25 minutes.
        assertEquals(listOf(0, 99, 30), listOf(wheel.minValue, wheel.maxValue, wheel.value))
        assertEquals("25 分钟", wheel.displayedValues[25])
        wheel.value = 1
        // Setting NumberPicker.value from code does not call its OnValueChangeListener, so the
        // change the screen reacts to (old value 30, new value 1) is delivered by hand.
        shadowOf(wheel).onValueChangeListener.onValueChange(wheel, 30, 1)
        assertEquals("01:00", activity.clock().text.toString())
        assertNotNull(dialogView("1 分钟"))
        picker.dismiss()

        activity.findViewById<View>(R.id.startButton).performClick()
        // One second of looper time takes 01:00 to 00:59 and swaps the button to the pause icon.
        idle(1000)
        assertEquals("00:59", activity.clock().text.toString())
        assertEquals(R.mipmap.icon_pause, activity.icon())
        // While the timer runs, tapping the clock gives a toast instead of the picker.
        activity.clock().performClick()
        assertEquals("正在番茄钟", ShadowToast.getTextOfLatestToast())
        // The other 59 seconds finish the 60-second session and bring up the success dialog. Its
        // confirm button closes it and the button returns to icon_start, after which tapping the
        // clock opens the picker again.
        idle(59_000)
        assertNotNull(dialogView("恭喜您，专注成功"))
        dialogView("确认")!!.performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(R.mipmap.icon_start, activity.icon())
        activity.clock().performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()
    }

    @Test
    fun tomatoLeftMidSessionStopsItsTimers() {
        val controller = Robolectric.buildActivity(TomatoActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.startButton).performClick()
        idle(1000)
        // After pause, stop and destroy, thirty minutes of looper time must create no dialog at
        // all, so no countdown of the screen may still reach its finish.
        controller.pause().stop().destroy()
        idle(30 * 60_000)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun tomatoSecondPressAsksToEndAndResetClears() {
        val activity = Robolectric.buildActivity(TomatoActivity::class.java).setup().get()
        val start = activity.findViewById<View>(R.id.startButton)
        start.performClick()
        idle(1000)
        // A second press while the timer runs asks whether to end. Choosing to continue keeps
        // counting, so one more second reads 29:58, which is 30:00 minus two seconds.
        start.performClick()
        idle()
        assertNotNull(dialogView("结束关注吗?"))
        dialogView("继续关注")!!.performClick()
        idle(1000)
        assertEquals("29:58", activity.clock().text.toString())
        start.performClick()
        idle()
        // Choosing to end stops the count where it was: two more seconds still leave 29:58, and
        // the start icon comes back.
        dialogView("结束")!!.performClick()
        idle(2000)
        assertEquals("29:58", activity.clock().text.toString())
        assertEquals(R.mipmap.icon_start, activity.icon())
        // Reset shows the three-field 00:00:00, unlike the minutes-and-seconds countdown format.
        activity.findViewById<View>(R.id.resetButton).performClick()
        idle()
        assertEquals("00:00:00", activity.clock().text.toString())
    }

    @Test
    fun tomatoColoursRestyleTheClockAndAreStored() {
        var activity = Robolectric.buildActivity(TomatoActivity::class.java).setup().get()
        assertEquals(Color.parseColor("#f44336"), activity.clock().currentTextColor)
        // Font colour row 1 is black. rb_btn2 switches the background choice from pictures to
        // colours and hides the picture list.
        activity.clickItem(R.id.recyclerViewFontColor, 1)
        activity.findViewById<View>(R.id.rb_btn2).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.rvPic).visibility)
        activity.clickItem(R.id.rvColor, 4)
        assertEquals(Color.BLACK, activity.clock().currentTextColor)
        // The text colour is stored in eight-digit #AARRGGBB form while the background keeps a
        // six-digit string, so a change to either stored form breaks this check.
        assertEquals(listOf("#FF000000", "#9c27b0"), listOf(SettingInfo.getStringInfo("textColor"), SettingInfo.getStringInfo("bgColor")))

        // A freshly built activity must show both stored colours, so they are read back when the
        // screen is created.
        activity = Robolectric.buildActivity(TomatoActivity::class.java).setup().get()
        assertEquals(Color.BLACK, activity.clock().currentTextColor)
        assertEquals(Color.parseColor("#9c27b0"), (activity.clock().background as ColorDrawable).color)
    }

    @Test
    fun tomatoPictureBackgroundsReplaceTheColour() {
        val activity = Robolectric.buildActivity(TomatoActivity::class.java).setup().get()
        // Picture positions count from 0, so position 2 shows bg_pic_3.
        activity.clickItem(R.id.rvPic, 2)
        assertEquals(R.drawable.bg_pic_3, shadowOf(activity.clock().background).createdFromResId)
        activity.findViewById<View>(R.id.addPic).performClick()
        // addPic starts a content picker for a result. Handing back a file Uri must set the
        // clock's own background to colour 0, fully transparent; only that colour is checked here.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val file = File(activity.cacheDir, "bg.png").apply { writeBytes(byteArrayOf(1)) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertEquals(0, (activity.clock().background as ColorDrawable).color)
    }

    @Test
    fun countdownShowsMinutesAndSecondsLeft() {
        val view = TextView(org.robolectric.RuntimeEnvironment.getApplication())
        // onTick is called directly, so the count's own schedule never runs, and onFinish has
        // nothing to do.
        val count = object : TimeDownCount(1, 1000) { override fun onFinish() {} }
        count.setTextView(view)
        // Milliseconds left are shown as minutes and seconds, rounded up to whole seconds, with
        // minutes going past 59. 5,940,000 ms is 99 minutes, 59,001 ms becomes 01:00 and 999 ms
        // becomes 00:01.
        for ((millis, shown) in listOf(5_940_000L to "99:00", 1_800_000L to "30:00", 59_001L to "01:00", 999L to "00:01")) {
            count.onTick(millis)
            assertEquals(shown, view.text.toString())
        }
    }

    @Test
    fun suspensionWithPermissionShowsTheFloatingClockAndRestylesIt() {
        // With overlay drawing allowed the screen starts the floating clock without asking; the
        // last test covers the other case.
        ShadowSettings.setCanDrawOverlays(true)
        // the clock formats of this thread read the time in a zone where it is now 15 o'clock
        val offset = (39 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)) % 24
        // Changing the zone on these per-thread formats changes what the screen formats on this
        // thread; the last line of the test puts the default zone back for later tests.
        val formats = listOf("hh:mm:ss", "HH:mm:ss").map { TimeUtils.getSafeDateFormat(it) }
        formats.forEach { it.timeZone = TimeZone.getTimeZone("GMT%+d".format(if (offset > 11) offset - 24 else offset)) }
        val controller = Robolectric.buildActivity(SuspensionActivity::class.java).setup()
        val activity = controller.get()
        // Records the thread of every change to the screen's clock text. A real 1.1-second sleep
        // gives a timer outside looper time the chance to tick, and idle() then runs what it
        // posted. The assertion needs at least one change, with all of them on the main thread.
        val setOn = mutableListOf<Thread>()
        activity.clock(R.id.tv_clock_time).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) { setOn.add(Thread.currentThread()) }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        Thread.sleep(1100)
        idle()
        assertTrue(setOn.isNotEmpty() && setOn.all { it == Looper.getMainLooper().thread })
        // The screen started TimeService. Creating the service from that same intent sets
        // isRunning and leaves FloatWindowHelper a window with its own tvClockTime.
        val started = shadowOf(activity).nextStartedService
        assertEquals(TimeService::class.java.name, started.component!!.className)
        val service = Robolectric.buildService(TimeService::class.java, started).create()
        assertTrue(TimeService.isRunning)
        val window = FloatWindowHelper.window!!
        val floating = window.findViewById<TextView>(R.id.tvClockTime)!!
        // At 15 o'clock the default 12-hour pattern shows 03. After rb_time2 and a direct
        // updateClockText, so that no second has to pass, both clocks show the 24-hour 15.
        assertTrue(floating.text.startsWith("03:"))
        activity.findViewById<View>(R.id.rb_time2).performClick()
        activity.updateClockText()
        assertTrue(floating.text.startsWith("15:") && activity.clock(R.id.tv_clock_time).text.startsWith("15:"))

        // Style choices reach the floating window. Font row 1 is black. Picture 0 makes the text's
        // background transparent and puts bg_pic_1 in backgroundImage. Colour row 3, after
        // rb_btn2, paints the background.
        activity.clickItem(R.id.recycler_view_font_color, 1)
        assertEquals(Color.BLACK, floating.currentTextColor)
        activity.clickItem(R.id.rv_pic, 0)
        assertEquals(0, (floating.background as ColorDrawable).color)
        assertEquals(R.drawable.bg_pic_1, shadowOf(window.findViewById<ImageView>(R.id.backgroundImage)!!.drawable).createdFromResId)
        activity.findViewById<View>(R.id.rb_btn2).performClick()
        activity.clickItem(R.id.rv_color, 3)
        assertEquals(Color.parseColor("#e91e63"), (floating.background as ColorDrawable).color)

        // Destroying the service clears isRunning, and imgBtnHe finishes the screen.
        service.destroy()
        assertFalse(TimeService.isRunning)
        activity.findViewById<View>(R.id.imgBtnHe).performClick()
        assertTrue(activity.isFinishing)
        controller.destroy()
        formats.forEach { it.timeZone = TimeZone.getDefault() }
    }

    @Test
    fun suspensionWithoutPermissionOpensTheSettingAndStartsOnReturn() {
        // Without overlay permission the screen asks first, and its positive button opens the
        // system overlay setting for a result.
        ShadowSettings.setCanDrawOverlays(false)
        val controller = Robolectric.buildActivity(SuspensionActivity::class.java).setup()
        val activity = controller.get()
        assertNotNull(dialogView("您暂未开启悬浮窗权限，开启后才可以悬浮展示"))
        dialogView("去开启")!!.performClick()
        val setting = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, setting.action)
        // A picture picked while the setting is open must still apply once the clock starts.
        activity.clickItem(R.id.rv_pic, 1)
        // Coming back with RESULT_CANCELED and the permission still off starts nothing. The same
        // result code with the permission now on starts TimeService, so the screen checks the
        // permission itself rather than the result code.
        shadowOf(activity).receiveResult(setting, Activity.RESULT_CANCELED, null)
        assertEquals(null, shadowOf(activity).nextStartedService)

        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(activity).receiveResult(setting, Activity.RESULT_CANCELED, null)
        val service = Robolectric.buildService(TimeService::class.java, shadowOf(activity).nextStartedService).create()
        // Half a second of looper time, after which the window must show the picture picked
        // earlier: bg_pic_2 for position 1.
        idle(500)
        val image = FloatWindowHelper.window!!.findViewById<ImageView>(R.id.backgroundImage)!!
        assertEquals(R.drawable.bg_pic_2, shadowOf(image.drawable).createdFromResId)
        service.destroy()
        controller.destroy()
    }
}
