/*
 * Hosts a MattingView that edits MattingResultHolder.sourceImage, with a horizontal list of
 * matting tools beneath it. The list's callback stores the chosen tool's id in status and routes
 * it to one of three MattingView calls. Saving goes through checkAndSave. It copies the view's
 * matting image into a new ARGB_8888 bitmap, puts it in MattingResultHolder.resultBitmap and opens
 * PsSaveActivity. An OK result from that screen closes this one as well. Undo and redo buttons are
 * re-enabled or disabled after every tool change, undo, redo and view action.
 */
package tai.tpbianj.pazhao.activty

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.tanig.meujo.uixt.R
import com.zero.magicshow.matting.MattingView
import tai.tpbianj.pazhao.ViewIds
import tai.tpbianj.pazhao.ad.BaseActivity
import tai.tpbianj.pazhao.util.MattingResultHolder
import kotlin.concurrent.thread

class MattingActivity : BaseActivity() {

    /**
     * Assigned in initView; handleBackPressed also uses it to clear the selection.
     */
    private lateinit var mattingAdapter: g.e.a.i.a
    // -3 means no matting type has been chosen yet
    private var status = -3
    private var launcher: ActivityResultLauncher<Intent>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_fun_matting
    }

    override fun initView() {
        findViewById<TextView>(ViewIds.tv_title).setText("抠图")
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_back).setOnClickListener { finish() }
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_save).setOnClickListener { runMattingAction() }

        mattingAdapter = g.e.a.i.a()
        mattingAdapter.f(Color.parseColor("#EC9FEB"))
        mattingAdapter.g(Color.GRAY)
        // LASSO and ERASER each get their own MattingView call. Any other id from the model is
        // passed to s() unchanged.
        mattingAdapter.h(object : g.e.a.i.a.b {
            override fun a(model: g.e.a.l.a) {
                status = model.a()
                when (status) {
                    MattingView.LASSO -> findViewById<MattingView>(ViewIds.matting_view).u()
                    MattingView.ERASER -> findViewById<MattingView>(ViewIds.matting_view).t()
                    else -> findViewById<MattingView>(ViewIds.matting_view).s(model.a())
                }
                updateUndoRedoButtons()
            }
        })
        findViewById<RecyclerView>(ViewIds.recycler_picture_matting).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (findViewById<RecyclerView>(ViewIds.recycler_picture_matting).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(ViewIds.recycler_picture_matting).adapter = mattingAdapter

        findViewById<QMUIAlphaImageButton>(ViewIds.qib_undo).setOnClickListener { findViewById<MattingView>(ViewIds.matting_view).v(); updateUndoRedoButtons() }
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_redo).setOnClickListener { findViewById<MattingView>(ViewIds.matting_view).o(); updateUndoRedoButtons() }
        updateUndoRedoButtons()
        // MattingResultHolder.sourceImage must already be set before this activity starts, since
        // it is read only here.
        findViewById<MattingView>(ViewIds.matting_view).r(MattingResultHolder.sourceImage)
        findViewById<MattingView>(ViewIds.matting_view).setOnActionListener { updateUndoRedoButtons() }
        // A RESULT_OK coming back from PsSaveActivity finishes this screen too, so the user lands
        // past the editor.
        launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                finish()
            }
        }
        showBanner(findViewById<FrameLayout>(ViewIds.bannerView), findViewById<ViewGroup>(R.id.bannerView2))
    }

    /**
     * The posted block only runs after super.checkAndSave() returns. With status still -3 it
     * leaves without saving. Otherwise h() decides between saving and showing the "draw an area
     * first" tip.
     */
    override fun checkAndSave() {
        super.checkAndSave()
        findViewById<View>(ViewIds.topBar).post {
            if (status == -3) {
                finish()
            } else {
                if (findViewById<MattingView>(ViewIds.matting_view).h()) {
                    showLoading("正在保存...")
                    val mattingBitmap = findViewById<MattingView>(ViewIds.matting_view).getMattingImage()
                    // newBitmap is a separate bitmap created here, cleared to transparent and with
                    // the matting image drawn at its origin. It has the same width and height, so
                    // pixels keep their positions.
                    val newBitmap =
                        Bitmap.createBitmap(mattingBitmap.width, mattingBitmap.height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(newBitmap)
                    canvas.drawColor(Color.TRANSPARENT)
                    canvas.drawBitmap(mattingBitmap, 0f, 0f, null)
                    MattingResultHolder.resultBitmap = newBitmap
                    // The worker thread posts straight back to the UI thread, so runSaveStep and
                    // the launch both run on the main thread.
                    thread {
                        runOnUiThread {
                            runSaveStep()
                            launcher?.launch(Intent(this, PsSaveActivity::class.java))
                        }
                    }
                } else {
                    showTip(findViewById<View>(ViewIds.topBar), "请先绘制抠图区域")
                }
            }
        }
    }

    /**
     * Undo's enabled state follows j() and redo's follows i(), read fresh from the view on each
     * call.
     */
    private fun updateUndoRedoButtons() {
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_undo).isEnabled = findViewById<MattingView>(ViewIds.matting_view).j()
        findViewById<QMUIAlphaImageButton>(ViewIds.qib_redo).isEnabled = findViewById<MattingView>(ViewIds.matting_view).i()
    }

    override fun onDestroy() {
        // Called before super.onDestroy while the view can still be found.
        findViewById<MattingView>(ViewIds.matting_view).p()
        super.onDestroy()
    }

    /**
     * When g() is false, back does not leave. It resets status to -3, clears the adapter selection
     * with -1 and calls k(). After this, a save tap simply finishes until a tool is picked again.
     */
    override fun handleBackPressed() {
        if (findViewById<MattingView>(ViewIds.matting_view).g()) {
            super.handleBackPressed()
        } else {
            status = -3
            mattingAdapter.i(-1)
            findViewById<MattingView>(ViewIds.matting_view).k()
            updateUndoRedoButtons()
        }
    }
}
