/*
 * Replaces only PsActivity's loadPicture. start packs the template kind, area count, spacing and
 * picture paths into extras. loadPicture rebuilds the layout from them and draws a square
 * composition, which PsActivity then shows and saves as usual.
 */
package tai.tpbianj.pazhao.activty

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.quexin.pickmedialib.MediaFile
import com.xiaopo.flying.puzzle.PuzzleLayout
import tai.tpbianj.pazhao.util.BitmapUtil

/**
 * Lays the picked pictures into the areas of the chosen puzzle template (found again by its kind,
 * area count and theme) and saves the composed picture.
 */
class JigsawActivity : PsActivity() {

    companion object {
        /**
         * The side of the square output, in pixels, and of the box each picture is scaled into.
         */
        const val SIZE = 1080

        fun start(context: Context, type: Int, pieceCount: Int, pieceSpace: Int, files: List<MediaFile>) {
            context.startActivity(
                Intent(context, JigsawActivity::class.java)
                    .putExtra("type", type).putExtra("pieceCount", pieceCount).putExtra("pieceSpace", pieceSpace)
                    .putStringArrayListExtra("paths", ArrayList(files.map { it.path }))
            )
        }
    }

    override fun loadPicture(): Bitmap? {
        // A missing extra falls back to 1, 1 and 0.
        val layout = PuzzleLayout.getPuzzleLayout(
            intent.getIntExtra("type", 1), intent.getIntExtra("pieceCount", 1), intent.getIntExtra("pieceSpace", 0)
        )
        // Paths that fail to load are dropped by mapNotNull, so draw may get fewer pictures than
        // there are areas; a missing paths extra gives an empty list.
        val pictures = intent.getStringArrayListExtra("paths").orEmpty().mapNotNull { BitmapUtil.scaleBitmap(it, SIZE, SIZE) }
        return Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888).also { layout.draw(Canvas(it), pictures, Color.LTGRAY) }
    }
}
