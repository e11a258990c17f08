/*
 * Strokes are kept as pairs of Path and Paint. redraw repaints the working copy from the untouched
 * picture and then every stored stroke, so undo only has to drop the last pair and repaint. A
 * touch down starts a stroke in the current pen colour, and every later event extends the last
 * stroke.
 */
package tai.tpbianj.pazhao.activty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.MotionEvent

/**
 * Draws the user's finger strokes on the picture in the chosen colour; "撤销" takes the last one
 * back.
 */
class PsGraffitiActivity : PsActivity() {
    /**
     * Oldest first; each pair keeps its own Paint, so a new penColor affects only strokes started
     * after it.
     */
    private val strokes = ArrayList<Pair<Path, Paint>>()
    private var penColor = Color.RED
    /**
     * A mutable copy that is shown and saved, while picture stays clean so that redraw can rebuild
     * from it.
     */
    private lateinit var drawn: Bitmap

    companion object {
        fun start(context: Context, path: String) = open(context, PsGraffitiActivity::class.java, path)
    }

    override fun initTools() {
        drawn = picture.copy(Bitmap.Config.ARGB_8888, true)
        imageView.setImageBitmap(drawn)
        mapOf("红" to Color.RED, "黄" to 0xFFF9A825.toInt(), "蓝" to Color.BLUE, "黑" to Color.BLACK)
            .forEach { (name, color) -> addTool(name, color) { penColor = color } }
        addTool("撤销") {
            // removeLastOrNull leaves an empty list as it is, so extra taps on undo change
            // nothing.
            strokes.removeLastOrNull()
            redraw()
        }
        imageView.setOnTouchListener { _, event ->
            val point = toPicture(event)
            if (event.action == MotionEvent.ACTION_DOWN) {
                val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    color = penColor
                    style = Paint.Style.STROKE
                    // The width is 1/60 of the longer side, about 33px on a 2000px picture.
                    strokeWidth = maxOf(picture.width, picture.height) / 60f
                    strokeCap = Paint.Cap.ROUND
                    strokeJoin = Paint.Join.ROUND
                }
                strokes.add(Path().apply { moveTo(point.x, point.y) } to paint)
            } else {
                // Move, up and any other action extend the last stroke; lastOrNull covers events
                // that arrive before any stroke exists.
                strokes.lastOrNull()?.first?.lineTo(point.x, point.y)
            }
            redraw()
            true
        }
    }

    /**
     * Every event repaints everything, so the cost grows with the number of strokes.
     */
    private fun redraw() {
        Canvas(drawn).apply {
            drawBitmap(picture, 0f, 0f, null)
            strokes.forEach { drawPath(it.first, it.second) }
        }
        imageView.invalidate()
    }

    override fun result(): Bitmap = drawn
}
