/*
 * Overrides only the source and the after-save step: the picture comes from MattingResultHolder,
 * not from a path extra.
 */
package tai.tpbianj.pazhao.activty

import android.graphics.Bitmap
import tai.tpbianj.pazhao.util.MattingResultHolder

/**
 * Shows the cut-out of the matting screen; saving it (PNG keeps the transparency) answers
 * RESULT_OK, which closes the matting screen too.
 */
class PsSaveActivity : PsActivity() {

    /**
     * A null held bitmap makes PsActivity close with its open-failure toast.
     */
    override fun loadPicture(): Bitmap? = MattingResultHolder.resultBitmap

    override fun onSaved() {
        setResult(RESULT_OK)
        finish()
    }
}
