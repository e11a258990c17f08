/*
 * Turns any value into its string followed by " 分钟", so 25 becomes "25 分钟".
 */
package com.pelnemex.sfour.activity

import f.b.a.c.d.c

internal object MinuteFormatter :
    c {
    override fun a(item: Any): String {
        return item.toString() + " 分钟"
    }
}
