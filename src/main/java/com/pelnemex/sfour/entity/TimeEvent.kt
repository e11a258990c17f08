package com.pelnemex.sfour.entity

/** The floating clock's time format: 0 12-hour, 1 24-hour. */
class TimeEvent(val style: Int)
