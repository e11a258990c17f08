/*
 * Base editor screen. initView builds the top bar and calls loadPicture; only when that gives a
 * bitmap does it store the bitmap in picture and call initTools, where subclasses add buttons with
 * addTool and read touches with toPicture. Saving asks result() for the bitmap, writes it,
 * refreshes the media and calls onSaved. A subclass changes the input by overriding loadPicture,
 * the output by result and the after-save step by onSaved.
 */
package tai.tpbianj.pazhao.activty

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PointF
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.quexin.pickmedialib.FileUtils
import com.quexin.pickmedialib.MediaUtils
import com.tanig.meujo.uixt.R
import tai.tpbianj.pazhao.App
import tai.tpbianj.pazhao.ViewIds
import tai.tpbianj.pazhao.ad.BaseActivity
import tai.tpbianj.pazhao.util.BitmapUtil
import java.io.FileOutputStream

/**
 * The editor screen the picture tools build on: shows the picture at the "path" extra under the
 * screen's label, offers the tools a subclass adds, and "保存" writes result() as a new PNG into
 * the save folder.
 */
open class PsActivity : BaseActivity() {
    /**
     * Set once in initView from loadPicture, and initTools runs only after that.
     */
    protected lateinit var picture: Bitmap
    protected lateinit var imageView: ImageView

    companion object {
        /** Longest side a picture is edited at. */
        const val MAX_SIDE = 2048

        fun start(context: Context, path: String) = open(context, PsActivity::class.java, path)

        /**
         * The crop, filter and graffiti screens all start through here, so each of them reads its
         * picture from the same path extra.
         */
        fun open(context: Context, screen: Class<out PsActivity>, path: String) {
            context.startActivity(Intent(context, screen).putExtra("path", path))
        }
    }

    override fun getLayoutId() = R.layout.activity_ps

    override fun initView() {
        val topBar = findViewById<QMUITopBarLayout>(ViewIds.topBar)
        // The title comes from the activity's own label, so each subclass shows its own name.
        topBar.setTitle(title.toString())
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener { save() }
        imageView = findViewById(R.id.iv_picture)
        // Subclasses may replace the source: JigsawActivity composes a picture, and PsSaveActivity
        // takes a held result.
        val loaded = loadPicture()
        // A null picture ends the screen before initTools, so no tool runs without a picture.
        if (loaded == null) {
            Toast.makeText(this, "无法打开图片", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        picture = loaded
        imageView.setImageBitmap(picture)
        initTools()
    }

    /**
     * Returns whatever BitmapUtil.scaleBitmap gives for the path extra within MAX_SIDE on both
     * sides, null included.
     */
    protected open fun loadPicture(): Bitmap? =
        BitmapUtil.scaleBitmap(intent.getStringExtra("path"), MAX_SIDE, MAX_SIDE)

    /**
     * An empty hook: the plain screen has no tools and saves the picture as it was loaded.
     */
    protected open fun initTools() {}

    /** A tool button under the picture. */
    protected fun addTool(name: String, color: Int = Color.DKGRAY, onClick: () -> Unit) {
        findViewById<LinearLayout>(R.id.ll_tools).addView(TextView(this).apply {
            text = name
            setTextColor(color)
            // The padding is in raw pixels, not dp.
            setPadding(24, 16, 24, 16)
            setOnClickListener { onClick() }
        })
    }

    /** Where a touch on the shown picture falls on the picture, kept inside it. */
    protected fun toPicture(event: MotionEvent): PointF {
        val point = floatArrayOf(event.x, event.y)
        // The image matrix maps picture pixels to view coordinates, and its inverse maps the touch
        // back: with the picture shown at half scale and no offset, a touch at x=300 lands at
        // x=600.
        Matrix().also { imageView.imageMatrix.invert(it) }.mapPoints(point)
        // Clamping makes a drag past the edge still give a point on the picture, which the crop
        // region relies on.
        return PointF(point[0].coerceIn(0f, picture.width.toFloat()), point[1].coerceIn(0f, picture.height.toFloat()))
    }

    /** The picture to save; null saves nothing. */
    protected open fun result(): Bitmap? = picture

    private fun save() {
        // A null result, such as a crop with no region, writes nothing and keeps the screen open.
        val bitmap = result() ?: return
        // A random name with .png in the app's save folder; PNG is lossless and ignores the
        // quality value of 100.
        val path = App.getInstance().savePath + "/" + FileUtils.getRandomFileName() + ".png"
        // use closes the stream even when compress throws.
        FileOutputStream(path).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        MediaUtils.refreshSystemMedia(this, path)
        Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show()
        onSaved()
    }

    /**
     * By default saving closes the editor; PsSaveActivity also sets a result first.
     */
    protected open fun onSaved() = finish()
}
