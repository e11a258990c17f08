/*
 * initTools shows a mutable copy and, on every touch event, repaints that copy from the untouched
 * picture plus the current frame. The frame runs from the ACTION_DOWN point to the latest point in
 * picture pixels. result rounds it and cuts that part out of picture, or shows a tip and returns
 * null when the frame is empty.
 */
package tai.tpbianj.pazhao.activty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.MotionEvent

/**
 * The user drags a frame over the picture; saving keeps what lies inside it.
 */
class PsCropActivity : PsActivity() {
    private val region = RectF()
    /**
     * Where the current drag began; it is fixed on ACTION_DOWN while the opposite corner follows
     * the finger.
     */
    private val corner = PointF()

    companion object {
        fun start(context: Context, path: String) = open(context, PsCropActivity::class.java, path)
    }

    override fun initTools() {
        // picture itself stays unmarked, so the saved crop never contains the frame line.
        val shown = picture.copy(Bitmap.Config.ARGB_8888, true)
        imageView.setImageBitmap(shown)
        val frame = Paint().apply {
            style = Paint.Style.STROKE
            color = Color.WHITE
            // The line width follows the picture size: 1/200 of its longer side, such as 10px on a
            // 2000px picture.
            strokeWidth = maxOf(picture.width, picture.height) / 200f
        }
        imageView.setOnTouchListener { _, event ->
            val point = toPicture(event)
            if (event.action == MotionEvent.ACTION_DOWN) {
                corner.set(point)
            }
            // min and max order the two corners, so dragging up or left still gives a valid
            // rectangle.
            region.set(minOf(corner.x, point.x), minOf(corner.y, point.y), maxOf(corner.x, point.x), maxOf(corner.y, point.y))
            Canvas(shown).apply {
                // Painting picture first wipes out the previous frame.
                drawBitmap(picture, 0f, 0f, null)
                drawRect(region, frame)
            }
            imageView.invalidate()
            true
        }
    }

    override fun result(): Bitmap? {
        val rect = Rect().also { region.round(it) }
        // A tap without a drag gives zero width or height, which createBitmap would reject.
        if (rect.isEmpty) {
            showTip(imageView, "请先选择裁剪区域")
            return null
        }
        // toPicture clamps every point to the picture, so the rounded rectangle stays inside its
        // bounds.
        return Bitmap.createBitmap(picture, rect.left, rect.top, rect.width(), rect.height())
    }
}
