/*
 * Runs a timer screen with three modes chosen by state: a Chronometer stopwatch (0), a
 * CountDownTimer countdown written as HH:MM:SS into tvClockTime (1), and a tomato focus session
 * (2), which init selects. init restores the saved text and background colors, wires the color,
 * picture and gallery pickers, resets every timer and builds the minute picker. The start and
 * reset buttons record their choice in timerType, and the runnable posted in onViewsReady branches
 * on timerType and state to start, pause, confirm or reset. The flags canStart, canResume and
 * stopwatchPaused carry each mode's running state between presses, and cancelTimers is the shared
 * stop path for the session's TimeDownCount and Timer, also used on destroy.
 */
package com.pelnemex.sfour.activity

import android.graphics.Color
import android.os.CountDownTimer
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.Chronometer
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.quexin.pickmedialib.PickerMediaResult
import com.tanig.meujo.uixt.R
import com.pelnemex.sfour.ViewIds
import com.pelnemex.sfour.FloatWindow.utils.SettingInfo
import com.pelnemex.sfour.adapter.ColorAdapter
import com.pelnemex.sfour.adapter.PicAdapter
import com.pelnemex.sfour.common.BaseActivity
import com.pelnemex.sfour.util.TimeDownCount
import java.util.Locale
import java.util.Timer

class TomatoActivity : BaseActivity() {

    /**
     * Timer for countdown mode (state 1); it is cancelled on pause and reset and replaced by a new
     * one on each start.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Tomato-session countdown built in startCountdown; cancelTimers cancels it but leaves the
     * reference in place.
     */
    private var countDown: TimeDownCount? = null
    /**
     * Length in milliseconds handed to the countdown-mode CountDownTimer when it starts.
     */
    private var countDownMillis = 0
    /**
     * java.util.Timer running alongside a tomato session; it is set back to null after cancel
     * because a cancelled Timer cannot schedule again.
     */
    private var clockTimer: Timer? = null
    /**
     * Stopwatch time saved at pause, so that resuming can rebuild the Chronometer base from it.
     */
    private var elapsedMillis = 0L
    private var timerType = -1   // 0 start/pause, 1 reset
    private var state = 0        // 0 stopwatch, 1 countdown, 2 tomato clock
    /**
     * Countdown mode: true means the next start press starts the timer, false means it pauses it.
     */
    private var canStart = true
    /**
     * Tomato mode: true while no session is running; it also decides whether tapping the time
     * opens the minute picker.
     */
    private var canResume = true
    /**
     * Stopwatch: true means the next start press starts counting from zero.
     */
    private var stopwatchPaused = true
    /**
     * Tomato session length in minutes; the picker overwrites it and startCountdown reads it.
     */
    private var countdownMinutes = 30
    /**
     * Defaults only; init replaces both colors with the values saved in SettingInfo.
     */
    private var textColor = "#f44336"
    private var bgColor = "#ffffff"
    /**
     * Gallery picker launcher, registered in init and launched from the add-picture button.
     */
    private var pickLauncher: ActivityResultLauncher<PickerMediaParameter>? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_tool
    }

    /**
     * Builds a new list of 21 color strings on each call, mixing 8-digit ARGB and 6-digit RGB
     * forms that Color.parseColor both accepts, so the two color adapters never share one list
     * object.
     */
    private fun createColorList(): ArrayList<String> {
        val list = ArrayList<String>()
        val arr = arrayOf<String>(
            "#FFFFFFFF",
            "#FF000000",
            "#f44336",
            "#e91e63",
            "#9c27b0",
            "#673ab7",
            "#3f51b5",
            "#2196f3",
            "#03a9f4",
            "#00bcd4",
            "#009688",
            "#4caf50",
            "#8bc34a",
            "#cddc39",
            "#ffeb3b",
            "#ffc107",
            "#ff9800",
            "#ff5722",
            "#795548",
            "#9e9e9e",
            "#607d8b"
        )
        for (i in arr.indices) {
            list.add(arr[i])
        }
        return list
    }

    /**
     * Posts one runnable to the top bar's queue; it runs on the main thread and acts on whatever
     * timerType and state hold when it runs, doing nothing while timerType is still -1.
     */
    override fun onViewsReady() {
        super.onViewsReady()
        findViewById<QMUITopBarLayout>(ViewIds.topBar).post(object : Runnable {
            override fun run() {
                if (timerType != -1) {
                    when (timerType) {
                        0 -> if (state != -1) {
                            when (state) {
                                // Starting the stopwatch sets the base to the current time, so
                                // counting begins from zero.
                                0 -> if (stopwatchPaused) {
                                    findViewById<QMUIAlphaImageButton>(ViewIds.startButton).setImageResource(
                                        R.mipmap.icon_pause
                                    )
                                    findViewById<Chronometer>(ViewIds.chronometer).base = SystemClock.elapsedRealtime()
                                    findViewById<Chronometer>(ViewIds.chronometer).start()
                                    stopwatchPaused = false
                                } else {
                                    // Pausing records the elapsed time before stopping, because
                                    // the resume action needs it; for example, a base of 10000 and
                                    // a current time of 75000 give 65000 ms.
                                    elapsedMillis = SystemClock.elapsedRealtime() -
                                            findViewById<Chronometer>(ViewIds.chronometer).base
                                    findViewById<Chronometer>(ViewIds.chronometer).stop()
                                    val builder = QMUIDialog.MessageDialogBuilder(context)
                                    builder.setTitle("提示")
                                    builder.setMessage("结束计时吗?")
                                    // Ending leaves the Chronometer stopped and only resets the
                                    // icon and flag; the next start press sets a new base.
                                    builder.addAction("结束", QMUIDialogAction.ActionListener { dialog, _ ->
                                        findViewById<QMUIAlphaImageButton>(ViewIds.startButton).setImageResource(
                                            R.mipmap.icon_start
                                        )
                                        stopwatchPaused = true
                                        dialog.dismiss()
                                    })
                                    builder.addAction("继续计时", QMUIDialogAction.ActionListener { dialog, _ ->
                                        // resume from the time already elapsed
                                        findViewById<Chronometer>(ViewIds.chronometer).base =
                                            SystemClock.elapsedRealtime() - elapsedMillis
                                        // With elapsedMillis at 65000, the base lands 65 s in the
                                        // past, so the display continues from 01:05.
                                        findViewById<Chronometer>(ViewIds.chronometer).start()
                                        dialog.dismiss()
                                    })
                                    builder.show()
                                }
                                // Countdown mode toggles between start and pause through canStart.
                                1 -> {
                                    if (canStart) {
                                        findViewById<QMUIAlphaImageButton>(ViewIds.startButton).setImageResource(
                                            R.mipmap.icon_pause
                                        )
                                        // A new timer is built from countDownMillis on every start
                                        // and ticks every 1000 ms.
                                        countDownTimer = object : CountDownTimer(
                                            countDownMillis.toLong(),
                                            1000
                                        ) {
                                            override fun onTick(millisUntilFinished: Long) {
                                                // Splits the whole seconds left into fields; for
                                                // example, 3725000 ms gives leftTime 3725, hour 1,
                                                // minute 2 and second 5, shown as 01:02:05.
                                                val leftTime = millisUntilFinished / 1000
                                                val hour = leftTime / 60 / 60
                                                val minute = leftTime / 60 % 60
                                                val second = leftTime % 60
                                                val timeStr = String.format(
                                                    Locale.CHINA,
                                                    "%02d:%02d:%02d",
                                                    hour, minute, second
                                                )
                                                findViewById<TextView>(ViewIds.tvClockTime).text = timeStr
                                            }

                                            override fun onFinish() {}
                                        }.start()
                                        canStart = false
                                    } else {
                                        findViewById<QMUIAlphaImageButton>(ViewIds.startButton).setImageResource(
                                            R.mipmap.icon_start
                                        )
                                        if (countDownTimer != null) {
                                            countDownTimer!!.cancel()
                                        }
                                        canStart = true
                                    }
                                }
                                // Tomato mode: with no session running a press starts one; during
                                // a session it asks before ending.
                                2 -> if (canResume) {
                                    startCountdown()
                                    findViewById<QMUIAlphaImageButton>(ViewIds.startButton).setImageResource(
                                        R.mipmap.icon_pause
                                    )
                                    canResume = false
                                } else {
                                    val builder = QMUIDialog.MessageDialogBuilder(context)
                                    builder.setTitle("提示")
                                    builder.setMessage("结束关注吗?")
                                    // Ending stops both session timers and, through canResume,
                                    // re-enables starting and the minute picker.
                                    builder.addAction("结束", QMUIDialogAction.ActionListener { dialog, _ ->
                                        cancelTimers()
                                        findViewById<QMUIAlphaImageButton>(ViewIds.startButton).setImageResource(
                                            R.mipmap.icon_start
                                        )
                                        canResume = true
                                        dialog.dismiss()
                                    })
                                    // Continuing only closes the dialog, and the session keeps
                                    // running.
                                    builder.addAction("继续关注", DismissListener)
                                    builder.show()
                                }
                            }
                        }

                        // Reset clears every mode at once, whichever state is active.
                        1 -> {
                            if (countDownTimer != null) {
                                countDownTimer!!.cancel()
                            }
                            // countDown is cancelled here only through cancelTimers, and only
                            // while clockTimer is non-null.
                            if (clockTimer != null) {
                                cancelTimers()
                            }
                            if (findViewById<Chronometer>(ViewIds.chronometer) != null) {
                                findViewById<Chronometer>(ViewIds.chronometer).stop()
                                findViewById<Chronometer>(ViewIds.chronometer).base = SystemClock.elapsedRealtime()
                            }
                            elapsedMillis = 0L
                            findViewById<TextView>(ViewIds.tvClockTime).text = "00:00:00"
                            findViewById<QMUIAlphaImageButton>(ViewIds.startButton).setImageResource(
                                R.mipmap.icon_start
                            )
                            // Both flags go back to true so the next start press starts countdown
                            // or tomato mode afresh.
                            canStart = true
                            canResume = true
                        }
                    }
                }
            }
        })
    }

    /**
     * Sets up the screen and puts it in tomato mode; every view listener the timers rely on is
     * attached here.
     */
    override fun init() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).setTitle("番茄时钟")
        findViewById<QMUITopBarLayout>(ViewIds.topBar).addLeftBackImageButton()
            .setOnClickListener { finish() }
        // Saved colors replace the defaults; Color.parseColor throws IllegalArgumentException for
        // a string it cannot parse, so these keys must hold values like those in createColorList.
        textColor = SettingInfo.getStringInfo("textColor")
        bgColor = SettingInfo.getStringInfo("bgColor")
        findViewById<TextView>(ViewIds.tvClockTime).setTextColor(Color.parseColor(textColor))
        findViewById<Chronometer>(ViewIds.chronometer).setTextColor(Color.parseColor(textColor))
        findViewById<TextView>(ViewIds.tvClockTime).setBackgroundColor(Color.parseColor(bgColor))
        findViewById<Chronometer>(ViewIds.chronometer)
            .setBackgroundColor(Color.parseColor(bgColor))
        val adapter = ColorAdapter(createColorList())
        // A color is applied and saved only when select(position) returns true; the log line just
        // prints the chosen value.
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.select(position)) {
                Log.d("89757", "initKotlinWidget: " + adapter.getItem(position))
                textColor = adapter.getItem(position)
                SettingInfo.setStringInfo("textColor", textColor)
                findViewById<TextView>(ViewIds.tvClockTime).setTextColor(Color.parseColor(textColor))
                findViewById<Chronometer>(ViewIds.chronometer).setTextColor(
                    Color.parseColor(
                        textColor
                    )
                )
            }
        }
        // Horizontal swatch row; change animations are switched off below so that items rebound
        // after a selection redraw without RecyclerView's default cross-fade.
        findViewById<RecyclerView>(ViewIds.recyclerViewFontColor).setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        (findViewById<RecyclerView>(ViewIds.recyclerViewFontColor).itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
        findViewById<RecyclerView>(ViewIds.recyclerViewFontColor).setAdapter(adapter)
        // A second adapter with its own list drives the background color, which is saved under
        // bgColor.
        val colorAdapter = ColorAdapter(createColorList())
        colorAdapter.setOnItemClickListener { _, _, position ->
            if (colorAdapter.select(position)) {
                bgColor = colorAdapter.getItem(position)
                SettingInfo.setStringInfo("bgColor", bgColor)
                findViewById<TextView>(ViewIds.tvClockTime).setBackgroundColor(Color.parseColor(bgColor))
                findViewById<Chronometer>(ViewIds.chronometer).setBackgroundColor(
                    Color.parseColor(
                        bgColor
                    )
                )
            }
        }
        findViewById<RecyclerView>(ViewIds.rvColor).setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        (findViewById<RecyclerView>(ViewIds.rvColor).itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
        findViewById<RecyclerView>(ViewIds.rvColor).setAdapter(colorAdapter)
        // rb_btn1 shows the picture list and add button, and rb_btn2 shows the background color
        // list; any other id leaves visibility unchanged.
        findViewById<RadioGroup>(ViewIds.radioGroup).setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.rb_btn1 -> {
                    findViewById<RecyclerView>(ViewIds.rvPic).visibility = View.VISIBLE
                    findViewById<QMUIAlphaImageButton>(ViewIds.addPic).visibility = View.VISIBLE
                    findViewById<RecyclerView>(ViewIds.rvColor).visibility = View.GONE
                }
                R.id.rb_btn2 -> {
                    findViewById<RecyclerView>(ViewIds.rvPic).visibility = View.GONE
                    findViewById<QMUIAlphaImageButton>(ViewIds.addPic).visibility = View.GONE
                    findViewById<RecyclerView>(ViewIds.rvColor).visibility = View.VISIBLE
                }
            }
        }
        // Puts every mode back to its idle values before choosing tomato mode, with the time text
        // shown and the Chronometer hidden.
        canStart = true
        stopwatchPaused = true
        elapsedMillis = 0L
        findViewById<TextView>(ViewIds.tvClockTime).visibility = View.VISIBLE
        findViewById<Chronometer>(ViewIds.chronometer).visibility = View.GONE
        findViewById<QMUIAlphaImageButton>(ViewIds.startButton).setImageResource(R.mipmap.icon_start)
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        if (clockTimer != null) {
            cancelTimers()
        }
        if (findViewById<Chronometer>(ViewIds.chronometer) != null) {
            findViewById<Chronometer>(ViewIds.chronometer).stop()
            findViewById<Chronometer>(ViewIds.chronometer).base = SystemClock.elapsedRealtime()
        }
        // The screen starts in tomato mode, and initMinutePicker then writes the 30:00 start text.
        state = 2
        initMinutePicker()
        val picAdapter = PicAdapter()
        findViewById<RecyclerView>(ViewIds.rvPic).setLayoutManager(
            LinearLayoutManager(
                context,
                LinearLayoutManager.HORIZONTAL, false
            )
        )
        findViewById<RecyclerView>(ViewIds.rvPic).setAdapter(picAdapter)
        // A picture item sets the same drawable resource as the background of both time views.
        picAdapter.setOnItemClickListener { _, _, position ->
            val resId = picAdapter.getItem(position)
            findViewById<TextView>(ViewIds.tvClockTime).setBackgroundResource(resId)
            findViewById<Chronometer>(ViewIds.chronometer).setBackgroundResource(resId)
        }

        // registerForActivityResult must be called before the activity is started, so it stays in
        // this setup rather than in the add-picture click handler.
        pickLauncher = registerForActivityResult(PickerMediaContract(), object : ActivityResultCallback<PickerMediaResult> {
            override fun onActivityResult(result: PickerMediaResult) {
                if (result.isPicked) {
                    // The request sets max(1), so only the first result is used.
                    val mediaFile = result.resultData[0]
                    val path = mediaFile.path
                    // A transparent background lets the picture loaded into backgroundImage
                    // show through both views.
                    findViewById<TextView>(ViewIds.tvClockTime).setBackgroundColor(Color.TRANSPARENT)
                    findViewById<Chronometer>(ViewIds.chronometer).setBackgroundColor(Color.TRANSPARENT)
                    // Glide loads the picked file path asynchronously into backgroundImage.
                    Glide.with(context)
                        .load(path)
                        .into(findViewById<ImageView>(ViewIds.backgroundImage))
                }
            }
        })

        findViewById<QMUIAlphaImageButton>(ViewIds.addPic).setOnClickListener {
            // Asks the picker for pictures only, at most one.
            pickLauncher?.launch(PickerMediaParameter().apply {
                picture()
                max(1)
            })
        }
        // Both buttons store which one was pressed in timerType before calling startSelectedMode;
        // the runnable posted in onViewsReady branches on that value.
        findViewById<QMUIAlphaImageButton>(ViewIds.startButton).setOnClickListener {
            timerType = 0
            startSelectedMode()
        }
        findViewById<QMUIAlphaImageButton>(ViewIds.resetButton).setOnClickListener {
            timerType = 1
            startSelectedMode()
        }
    }

    /**
     * Shows the current session length as MM:00 and builds a minute picker whose choice sets
     * countdownMinutes; for example, picking 25 shows 25:00 and the next session runs 25 minutes.
     */
    private fun initMinutePicker() {
        val startTime = String.format(Locale.CHINA, "%02d:%02d", countdownMinutes, 0)
        findViewById<TextView>(ViewIds.tvClockTime).text = startTime
        val picker = f.b.a.b.a(context)
        picker.B()
            .setOnNumberSelectedListener { i, number ->
                countdownMinutes = number.toInt()
                val startTime =
                    String.format(Locale.CHINA, "%02d:%02d", countdownMinutes, 0)
                findViewById<TextView>(ViewIds.tvClockTime).text = startTime
                val tv: TextView = picker.x()
                tv.text = picker.C().w(i)
            }
        picker.E(MinuteFormatter)
        picker.F(0, 99, 1)
        picker.D(30)
        picker.setTitle("分钟")
        // Tapping the time opens the picker only while no session runs; during a session it shows
        // a toast instead, so the length cannot change mid-session.
        findViewById<TextView>(ViewIds.tvClockTime).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (canResume) {
                    picker.show()
                } else {
                    showToastFrom("正在番茄钟")
                }
            }
        })
    }

    /**
     * Starts a tomato session: a TimeDownCount over countdownMinutes in milliseconds that ticks
     * every second, plus a fresh Timer; for example, 30 minutes gives 30 × 60 × 1000 = 1,800,000
     * ms.
     */
    private fun startCountdown() {
        // A new Timer is needed each time, since cancelTimers cancels the old one and a cancelled
        // Timer rejects new tasks.
        clockTimer = Timer()
        countDown = object : TimeDownCount((countdownMinutes * 60 * 1000).toLong(), 1000) {
            // On completion, a dialog that back presses and outside taps cannot dismiss forces the
            // confirm action, which resets the session state.
            override fun onFinish() {
                val builder = QMUIDialog.MessageDialogBuilder(context)
                builder.setTitle("提示")
                builder.setMessage("恭喜您，专注成功")
                builder.setCancelable(false)
                builder.setCanceledOnTouchOutside(false)
                builder.addAction("确认", QMUIDialogAction.ActionListener { dialog, _ ->
                    dialog.dismiss()
                    // Closes the dialog first, then stops both timers once the session has
                    // completed, and lets the next press start a new one.
                    cancelTimers()
                    findViewById<QMUIAlphaImageButton>(ViewIds.startButton).setImageResource(
                        R.mipmap.icon_start
                    )
                    canResume = true
                })
                builder.show()
            }
        }
        val timerHandler = TimerHandler()
        val clockTask = TimerTick(timerHandler)
        countDown!!.setTextView(findViewById<TextView>(ViewIds.tvClockTime))
        countDown!!.start()
        // The TimerTick task first runs after 2000 ms and then every 1000 ms on the Timer's own
        // thread, until cancelTimers cancels the Timer.
        clockTimer!!.schedule(clockTask, 2000, 1000)
    }

    /**
     * Cancels the tomato session timers when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTimers()
    }

    /**
     * Shared stop path for a tomato session: countDown keeps its reference after cancel, while
     * clockTimer is cleared so the null checks elsewhere see no active Timer.
     */
    private fun cancelTimers() {
        if (countDown != null) {
            countDown!!.cancel()
        }
        if (clockTimer != null) {
            clockTimer!!.cancel()
            clockTimer = null
        }
    }
}
