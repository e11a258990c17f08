/*
 * Lets the user style a clock and previews it in tv_clock_time, which a one-second Timer refreshes
 * with the chosen time format. The choices are text color, background color, a bundled background
 * picture or a picked image, and a 12- or 24-hour format. Text and background colors are saved
 * through SettingInfo, and any choice is pushed to the floating window through FloatWindowHelper
 * while TimeService.isRunning is true. After the views are created, launchOverlay checks the
 * overlay permission, asking through a dialog and the system settings screen if needed, then
 * starts TimeService and, 500 ms later, posts a TimeEvent and an ImageEvent carrying the current
 * style and background fields.
 */
package com.pelnemex.sfour.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.quexin.pickmedialib.PickerMediaContract
import com.quexin.pickmedialib.PickerMediaParameter
import com.tanig.meujo.uixt.R
import com.pelnemex.sfour.FloatWindow.service.TimeService
import com.pelnemex.sfour.FloatWindow.utils.SettingInfo
import com.pelnemex.sfour.FloatWindow.view.FloatWindowHelper
import com.pelnemex.sfour.adapter.ColorAdapter
import com.pelnemex.sfour.adapter.PicAdapter
import com.pelnemex.sfour.common.BaseActivity
import com.pelnemex.sfour.entity.ImageEvent
import com.pelnemex.sfour.entity.TimeEvent
import com.pelnemex.sfour.utils.PermissionUtils
import kotlinx.android.synthetic.main.fragment_suspension.*
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

class SuspensionActivity : BaseActivity() {
    /**
     * Registered at the end of init; launchOverlay's dialog action and onDestroy both use it, so
     * init must have run before either.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    private var pickImageLauncher: ActivityResultLauncher<PickerMediaParameter>? = null
    private var timeFormatIndex = 0
    private var clockStyle = 0
    private var fontColor: String = "#f44336"
    private var bgColor: String = "#ffffff"
    private var timeFormat: String = "hh:mm:ss"
    /**
     * -1 means no bundled picture is chosen; the picture handlers keep it and bgImagePath
     * exclusive by resetting one whenever the other is set.
     */
    private var bgResId: Int = -1
    private var bgImagePath: String = ""
    private val timer = Timer()
    /**
     * Runs on the Timer's own background thread, not the main thread, once a second until the
     * timer is cancelled in onDestroy, so the text is set through runOnUiThread.
     */
    private val tickTask = object : TimerTask() {
        override fun run() {
            runOnUiThread { updateClockText() }
        }
    }

    private fun buildColorList(): ArrayList<String> = arrayListOf<String>().apply {
        val colors = arrayOf(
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
        // The range 0..20 is inclusive, so it copies all 21 entries of colors, index 0
        // ("#FFFFFFFF") through index 20 ("#607d8b").
        for (i in 0..20) add(colors[i])
    }

    private fun startClockTimer() {
        // Delay 0 and period 1000 give a first tick at once and then one each second; a TimerTask
        // can be scheduled only once, so this must be called once per activity.
        timer.schedule(tickTask, 0, 1000)
    }

    override fun getLayoutId(): Int = R.layout.fragment_suspension

    override fun onViewsCreated() {
        super.onViewsCreated()
        topBar.post {
            // Posting to topBar defers the check until the main thread runs the queued message; an
            // already running service is left alone instead of being started again.
            if (!TimeService.isRunning) {
                launchOverlay(timeFormatIndex, bgResId, bgImagePath)
            }
        }
    }

    override fun init() {
        topBar.setTitle("悬浮时钟")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        // The stored strings go straight to Color.parseColor, so they must be color strings it
        // accepts, such as "#f44336".
        fontColor = SettingInfo.getStringInfo("textColor")
        bgColor = SettingInfo.getStringInfo("bgColor")
        this@SuspensionActivity.tv_clock_time.apply {
            setTextColor(Color.parseColor(fontColor))
            setBackgroundColor(Color.parseColor(bgColor))
        }
        val adapter = ColorAdapter(buildColorList())
        adapter.setOnItemClickListener { _, _, position: Int ->
            if (adapter.isValidPosition(position)) {
                Log.d("89757", "initKotlinWidget: ${adapter.getItem(position)}")
                fontColor = adapter.getItem(position)
                SettingInfo.setStringInfo("textColor", fontColor)
                this.tv_clock_time.setTextColor(Color.parseColor(fontColor))
                // The preview always changes, but the floating window is only updated while the
                // service runs.
                if (TimeService.isRunning) FloatWindowHelper.setColor(
                    "textColor", Color.parseColor(
                        fontColor
                    )
                )
            }
        }
        recycler_view_font_color.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            this@SuspensionActivity.recycler_view_font_color.adapter = adapter
        }
        val bgAdapter = ColorAdapter(buildColorList())
        bgAdapter.setOnItemClickListener { _, _, position: Int ->
            if (bgAdapter.isValidPosition(position)) {
                bgColor = bgAdapter.getItem(position)
                SettingInfo.setStringInfo("bgColor", bgColor)
                tv_clock_time.apply {
                    setBackgroundColor(Color.parseColor(bgColor))
                }
                if (TimeService.isRunning) {
                    FloatWindowHelper.setColor("bgColor", Color.parseColor(bgColor))
                    // Besides the color, the window's background resource is replaced with
                    // R.drawable.bg_tans.
                    FloatWindowHelper.setBgResId(R.drawable.bg_tans)
                }
            }
        }
        rv_color.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            rv_color.adapter = bgAdapter
        }
        rgBg.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_btn1 -> {
                    rv_pic.visibility = View.VISIBLE
                    add_pic.visibility = View.VISIBLE
                    rv_color.visibility = View.GONE
                }

                R.id.rb_btn2 -> {
                    // Picking the color tab drops any picture choice, so a later
                    // startOverlayService sends ImageEvent(-1, ""); the picture tab clears
                    // nothing.
                    bgResId = -1
                    bgImagePath = ""
                    rv_pic.visibility = View.GONE
                    add_pic.visibility = View.GONE
                    rv_color.visibility = View.VISIBLE
                }
            }
        }
        rgTimeFormat.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_time1 -> {
                    // The pattern is formatted by TimeUtils: "hh" is the 12-hour field and "HH"
                    // the 24-hour one, so 15:04:05 shows as 03:04:05 here and as 15:04:05 with
                    // rb_time2.
                    timeFormat = "hh:mm:ss"
                    timeFormatIndex = 0
                    EventBus.getDefault()
                        .post(TimeEvent(timeFormatIndex))
                }

                R.id.rb_time2 -> {
                    timeFormat = "HH:mm:ss"
                    timeFormatIndex = 1
                    EventBus.getDefault()
                        .post(TimeEvent(timeFormatIndex))
                }
            }
        }

        val picAdapter = PicAdapter()
        rv_pic.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            this.adapter = picAdapter
        }
        picAdapter.setOnItemClickListener { _, _, position ->
            bgImagePath = ""
            bgResId = picAdapter.getItem(position)
            tv_clock_time.apply {
                setBackgroundResource(picAdapter.getItem(position))
            }
            if (TimeService.isRunning) {
                // A transparent background does not cover the picture.
                FloatWindowHelper.setColor("bgColor", Color.TRANSPARENT)
                FloatWindowHelper.setBgResId(bgResId)
            }
        }

        // AndroidX requires launchers to be registered before the activity reaches STARTED, so
        // this call and the one below stay in init and not in click handlers.
        pickImageLauncher = registerForActivityResult(PickerMediaContract()) { result ->
            if (result.isPicked) {
                this.bgResId = -1
                // max(1) in the request below limits the result to one item, so only index
                // 0 is read.
                this.bgImagePath = result.resultData[0].path
                this.tv_clock_time.apply {
                    setBackgroundColor(Color.TRANSPARENT)
                }
                // The preview's own background is made transparent and Glide draws the chosen file
                // into sbg.
                Glide.with(context)
                    .load(bgImagePath).into(sbg)
                if (TimeService.isRunning) {
                    FloatWindowHelper.setColor("bgColor", Color.TRANSPARENT)
                    FloatWindowHelper.setBgImagePath(bgImagePath)
                }
            }
        }
        add_pic.setOnClickListener {
            // 打开图片选择器
            pickImageLauncher?.launch(PickerMediaParameter().apply {
                picture()
                max(1)
            })
        }

        // The button's handler only calls finishPage().
        imgBtnHe.setOnClickListener { finishPage() }

        startClockTimer()
        // 注册 ActivityResultLauncher
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // The overlay settings screen returns no useful result, so the permission is checked
            // again on return and the service starts only if it was granted.
            if (PermissionUtils.checkPermission(context)) {
                //打开悬浮窗
                startOverlayService()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops tickTask; otherwise the Timer thread would keep posting updates for a
        // destroyed activity.
        timer.cancel()
        activityResultLauncher.unregister()
    }

    fun updateClockText() {
        // The synthetic view lookup can give null once the view is gone, and a late tick must then
        // do nothing.
        if (tv_clock_time != null) {
            tv_clock_time.text = TimeUtils.millis2String(System.currentTimeMillis(), timeFormat)
        }
    }

    private fun startOverlayService() {
        startService(Intent(this, TimeService::class.java))
        // The Runnable reads clockStyle, bgResId and bgImagePath when it fires, 500 ms after
        // startService, so the values launchOverlay assigns after calling this are the ones sent.
        tv_clock_time.postDelayed(object : Runnable {
            override fun run() {
                EventBus.getDefault().post(TimeEvent(clockStyle))
                EventBus.getDefault().post(ImageEvent(bgResId, bgImagePath))
            }
        }, 500)
    }

    /**
     * 选择不同样式
     *
     * @param clockStyle
     */
    fun launchOverlay(clockStyle: Int, resId: Int, path: String) {
        // Below Android 6.0 the overlay permission is granted at install time, so the service is
        // started without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    //6.0才用动态权限
            if (!Settings.canDrawOverlays(context)) {
                QMUIDialog.MessageDialogBuilder(context)
                    .setTitle("温馨提示")
                    .setMessage("您暂未开启悬浮窗权限，开启后才可以悬浮展示")
                    .addAction("取消") { dialog, _ -> dialog.dismiss() }
                    .addAction("去开启") { dialog, _ ->
                        dialog.dismiss()
                        activityResultLauncher.launch(
                            Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:$packageName")
                            )
                        )
                    }
                    .create(R.style.CustomDialog)
                    .show()
            } else {
                startOverlayService()
            }
        } else {
            startOverlayService()
        }
        // These run on every path, including the dialog path, so a service started later from the
        // settings result or by the delayed post sends these values; e.g. onViewsCreated passes
        // timeFormatIndex as clockStyle.
        this.clockStyle = clockStyle
        this.bgResId = resId
        this.bgImagePath = path
    }
}
