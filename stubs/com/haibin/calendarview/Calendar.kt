// Stand-in for com.haibin.calendarview.Calendar (com.haibin:calendarview), which no registry serves.
// Written from the app's calls only: year, month (1-12), day, schemeColor and toString() as the yyyyMMdd scheme key.
package com.haibin.calendarview

import java.io.Serializable

/**
 * One calendar day. Used as the key and value of the scheme (marked day) map, and as the day
 * handed to the CalendarView listeners.
 */
class Calendar : Serializable {
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0
    var schemeColor: Int = 0

    /** The scheme map key, yyyyMMdd. */
    override fun toString(): String =
        year.toString() + (if (month < 10) "0$month" else "$month") + (if (day < 10) "0$day" else "$day")

    /** yyyyMMdd as a number, for ordering and comparing days inside the calendar view. */
    internal fun dayKey(): Int = (year * 100 + month) * 100 + day

    internal companion object {
        fun of(year: Int, month: Int, day: Int): Calendar = Calendar().also {
            it.year = year
            it.month = month
            it.day = day
        }
    }
}
