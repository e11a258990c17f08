package com.pelnemex.sfour.activity

import com.qmuiteam.qmui.widget.dialog.b
import com.qmuiteam.qmui.widget.dialog.c

/**
 * A dialog button action that only closes the dialog, for choices that need no further work.
 */
internal object DismissListener : c.b {
    override fun a(dialog: b, index: Int) {
        dialog.dismiss()
    }
}
