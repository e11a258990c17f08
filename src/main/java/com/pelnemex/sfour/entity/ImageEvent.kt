package com.pelnemex.sfour.entity

/** The floating clock's picture background: a drawable (-1 for none) or an image path ("" for none). */
class ImageEvent(val resId: Int, val path: String)
