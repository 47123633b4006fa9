/*
 * Checks the TimeUtils helpers that build month and day ranges: month lengths including leap
 * years, start and end instants built from fields and read back, midnight boundaries, and today
 * against tomorrow in the default time zone.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

/** The month and day ranges the main screen queries (months 1-based, seconds from ms / 1000). */
class TimeUtilsTest {
    @Test
    fun monthRangeCoversEveryDayOfTheMonth() {
        assertEquals(29, TimeUtils.getDaysOfMonth(2024, 2))
        assertEquals(28, TimeUtils.getDaysOfMonth(2023, 2))
        assertEquals(31, TimeUtils.getDaysOfMonth(2023, 12))
        val start = TimeUtils.getDateTimeMillis(2024, 2, 1, 0, 0, 0)
        val end = TimeUtils.getDateTimeMillis(2024, 2, 29, 23, 59, 59)
        assertEquals(listOf(2024, 2, 1), listOf(TimeUtils.getYear(start), TimeUtils.getMonth(start), TimeUtils.getDay(start)))
        assertEquals(listOf(2024, 2, 29), listOf(TimeUtils.getYear(end), TimeUtils.getMonth(end), TimeUtils.getDay(end)))
        // One second past 23:59:59 on the last day already falls in the next month, so the range
        // ends exactly at the month's end.
        assertEquals(3, TimeUtils.getMonth(end + 1000))
    }

    @Test
    fun dayRangeIsMidnightToMidnight() {
        val day = TimeUtils.getDateMillis(2024, 3, 15)
        assertEquals(day, TimeUtils.getDateTimeMillis(2024, 3, 15, 0, 0, 0))
        val cal = Calendar.getInstance().apply { timeInMillis = day }
        assertEquals(listOf(0, 0, 0), listOf(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), cal.get(Calendar.SECOND)))
        val today = TimeUtils.getDayStartMillis(0)
        val tomorrow = TimeUtils.getDayStartMillis(1)
        assertEquals(TimeUtils.getDateMillis(TimeUtils.currentYear(), TimeUtils.currentMonth(), TimeUtils.currentDay()), today)
        // The modulo wraps the expected day, so on the last day of a month tomorrow is day 1: for
        // example, 31 % 31 + 1 = 1.
        assertEquals(TimeUtils.currentDay() % TimeUtils.getDaysOfMonth(TimeUtils.currentYear(), TimeUtils.currentMonth()) + 1, TimeUtils.getDay(tomorrow))
        // The current instant must lie in the half-open span from today's midnight up to, but not
        // including, tomorrow's.
        assertTrue(TimeUtils.currentTimeMillis() in today until tomorrow)
    }
}
