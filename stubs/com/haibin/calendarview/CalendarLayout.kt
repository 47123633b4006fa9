// Stand-in for com.haibin.calendarview.CalendarLayout (com.haibin:calendarview), which no registry serves.
// Written from the app's calls only (MainRecordFragment): shrink() to the week row and expand() to the month grid.
package com.haibin.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * Vertical container of a CalendarView and the content below it. Shrinking folds the calendar to
 * the week of the selected day, expanding unfolds the whole month; the content follows the
 * calendar's height. The CalendarView reports the switch through its OnViewChangeListener.
 */
class CalendarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** Folds the calendar to one week; false when it already is. */
    fun shrink(): Boolean = findCalendarView(this)?.setMonthMode(false) ?: false

    /** Unfolds the calendar to the whole month; false when it already is. */
    fun expand(): Boolean = findCalendarView(this)?.setMonthMode(true) ?: false

    private fun findCalendarView(group: ViewGroup): CalendarView? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is CalendarView) return child
            if (child is ViewGroup) findCalendarView(child)?.let { return it }
        }
        return null
    }
}
