/*
 * Each entry of FILTERS becomes a tool button. A tap filters the original picture afresh, shows
 * the result and keeps it as what saving writes. Filters never stack, because each starts from
 * picture and not from the previous result.
 */
package tai.tpbianj.pazhao.activty

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint

/**
 * Shows the picture through the colour filter the user taps; saving keeps the filtered picture.
 */
class PsFilterActivity : PsActivity() {
    /**
     * The last filtered bitmap; it stays null until a button is tapped, and until then result
     * falls back to picture.
     */
    private var filtered: Bitmap? = null

    /**
     * FILTERS is a LinkedHashMap, so buttons follow insertion order. The third matrix mixes each
     * output channel from r, g and b, and the fourth maps each channel c to 255-c, keeping alpha.
     */
    companion object {
        /** The filters by name. */
        val FILTERS = linkedMapOf(
            "原图" to ColorMatrix(),
            "黑白" to ColorMatrix().apply { setSaturation(0f) },
            "怀旧" to ColorMatrix(
                floatArrayOf(0.393f, 0.769f, 0.189f, 0f, 0f, 0.349f, 0.686f, 0.168f, 0f, 0f, 0.272f, 0.534f, 0.131f, 0f, 0f, 0f, 0f, 0f, 1f, 0f)
            ),
            "反色" to ColorMatrix(
                floatArrayOf(-1f, 0f, 0f, 0f, 255f, 0f, -1f, 0f, 0f, 255f, 0f, 0f, -1f, 0f, 255f, 0f, 0f, 0f, 1f, 0f)
            )
        )

        fun start(context: Context, path: String) = open(context, PsFilterActivity::class.java, path)

        /**
         * Draws source through a ColorMatrixColorFilter into a new ARGB_8888 bitmap of the same
         * size, leaving source unchanged.
         */
        fun filter(source: Bitmap, matrix: ColorMatrix): Bitmap =
            Bitmap.createBitmap(source.width, source.height, Bitmap.Config.ARGB_8888).also {
                Canvas(it).drawBitmap(source, 0f, 0f, Paint().apply { colorFilter = ColorMatrixColorFilter(matrix) })
            }
    }

    override fun initTools() {
        FILTERS.forEach { (name, matrix) ->
            addTool(name) {
                // Each tap allocates a new full-size bitmap and drops the previous one.
                filtered = filter(picture, matrix)
                imageView.setImageBitmap(filtered)
            }
        }
    }

    /**
     * If no button was tapped, saving writes the unfiltered picture.
     */
    override fun result(): Bitmap = filtered ?: picture
}
