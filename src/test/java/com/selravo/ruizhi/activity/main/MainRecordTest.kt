/*
 * Tests the record page of the main screen against readings put on the fake backend before the app
 * starts. Each test opens the main screen through auto-login and waits for the chart and list. It
 * then inspects the binding, the calendar marks in the fragment's data model, and the state after
 * a member switch through the popup list or a date change through the picker dialog. Dates are
 * derived from today's Calendar, with days and minutes chosen so readings fall on distinct days
 * and in a known order.
 */
package com.selravo.ruizhi.activity.main

import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.selravo.ruizhi.AppRunner
import com.selravo.ruizhi.AppTest
import com.selravo.ruizhi.R
import com.selravo.ruizhi.activity.family.FamilyActivity
import com.selravo.ruizhi.constant.getSpfSelectMember
import com.selravo.ruizhi.databinding.FragmentMainRecordBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Calendar

/** The main record screen (family, members, month marks, day chart, paged day list, member/date switch). */
class MainRecordTest : AppTest() {

    /**
     * JUnit builds a new instance for each test, so each test reads the clock once, when it is
     * created.
     */
    private val today: Calendar = Calendar.getInstance()

    /** The texts of the day list's rows (temperature with unit, then time). */
    private fun FragmentMainRecordBinding.rows(): List<String> {
        val list = mutableListOf<String>()
        // childCount counts only the row views laid out on screen, so rows() can hold fewer
        // entries than listSize(), which asks the adapter for all items.
        for (i in 0 until rcvHistory.childCount) {
            list.add(texts(rcvHistory.getChildAt(i)).joinToString(" "))
        }
        return list
    }

    private fun FragmentMainRecordBinding.listSize(): Int = rcvHistory.adapter!!.itemCount

    @Test
    fun showsMemberMonthMarksDayChartAndPagedDayList() {
        val home = addHome()
        // twelve readings today (the last one a fever) and one normal reading on another day of this month
        for (i in 0 until 11) backend.addRecord(home.family, home.tom, "36.5", secondsAt(today, 0, i))
        backend.addRecord(home.family, home.tom, "38.5", secondsAt(today, 0, 11))
        // The other day is the 1st, or the 2nd when today is the 1st, so it is always a different
        // day of the same month.
        val otherDay = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, if (today.get(Calendar.DAY_OF_MONTH) == 1) 2 else 1) }
        backend.addRecord(home.family, home.tom, "36.6", secondsAt(otherDay, 9))

        val main = openMain()
        val page = main.page() as MainRecordFragment
        val b = main.record()
        // All twelve readings of today have to reach the adapter.
        assertTrue(AppRunner.waitFor { b.listSize() == 12 })
        assertEquals("Tom", b.txtUserName.text.toString())
        val marks = page.dataModel.schemeMap
        assertEquals(setOf(keyOf(today), keyOf(otherDay)), marks.keys)
        // A day holding a fever is marked in the error colour, and a day with only normal readings
        // in the title colour.
        assertEquals(ContextCompat.getColor(main, R.color.colorTextError), marks[keyOf(today)]!!.schemeColor)
        assertEquals(ContextCompat.getColor(main, R.color.colorTextTittle), marks[keyOf(otherDay)]!!.schemeColor)
        // The chart draws readings in time order: eleven values of 36.5 and then 38.5.
        assertEquals(List(11) { 36.5f } + 38.5f, b.chartValues())
        // the chart highlights the latest reading; the list starts with it (newest first)
        assertEquals("38.5℃", b.txtDate.text.toString())
        // 00:11 is the time of the fever reading, which the chart highlights.
        assertEquals("00:11", b.txtSubtitle.text.toString())
        assertTrue(b.rows().first().startsWith("38.5℃"))
    }

    /** A member switched to opens on the day of their latest reading this month. */
    @Test
    fun switchingMemberShowsTheirRecords() {
        val home = addHome()
        backend.addRecord(home.family, home.tom, "36.5", secondsAt(today, 0, 5))
        val otherDay = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, if (today.get(Calendar.DAY_OF_MONTH) == 1) 2 else 1) }
        backend.addRecord(home.family, home.ann, "37.0", secondsAt(otherDay, 0, 10))
        val main = openMain()
        val b = main.record()
        // Tom is the member shown first, with his single reading from today.
        assertTrue(AppRunner.waitFor { b.chartValues() == listOf(36.5f) })

        b.txtUserName.performClick()
        // Robolectric records the last popup window shown; the !! fails if tapping the name opened
        // none.
        val popup = shadowOf(AppRunner.app).latestPopupWindow!!
        val members = popup.contentView.findViewById<RecyclerView>(com.welnorel.rep.dlpopwindow.R.id.rcv)
        AppRunner.idle()
        // Idling first lets the popup's list lay out; child 1 is taken to be Ann, the second
        // member added.
        members.getChildAt(1).performClick()

        assertTrue(AppRunner.waitFor { b.chartValues() == listOf(37.0f) && b.listSize() == 1 })
        assertEquals("Ann", b.txtUserName.text.toString())
        // The switch is persisted as the selected member in preferences.
        assertEquals(home.ann, main.getSpfSelectMember())
        assertTrue(AppRunner.waitFor { b.rows().single().startsWith("37.0℃") })
    }

    @Test
    fun pickingDatesLoadsThatMonthAndDay() {
        val home = addHome()
        // The first of the previous month, so setting day 10 or 20 on a copy stays inside that
        // month.
        val month = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.MONTH, -1) }
        val day10 = (month.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 10) }
        val day20 = (month.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 20) }
        backend.addRecord(home.family, home.tom, "36.6", secondsAt(day10, 8))
        backend.addRecord(home.family, home.tom, "38.0", secondsAt(day20, 8))
        backend.addRecord(home.family, home.tom, "36.9", secondsAt(today, 0))
        val main = openMain()
        val b = main.record()
        // Today's only reading is at hour 0, so it is the one the chart shows on opening.
        assertTrue(AppRunner.waitFor { b.chartValues() == listOf(36.9f) })

        // another month: its marks and the picked day's readings
        pickDate(b, day10)
        assertTrue(AppRunner.waitFor { b.chartValues() == listOf(36.6f) && b.listSize() == 1 })
        // The marks now describe the picked month: only day 10 and day 20.
        assertEquals(setOf(keyOf(day10), keyOf(day20)), (main.page() as MainRecordFragment).dataModel.schemeMap.keys)
        // another day of the shown month
        pickDate(b, day20)
        assertTrue(AppRunner.waitFor { b.chartValues() == listOf(38.0f) && b.rows().singleOrNull()?.startsWith("38.0℃") == true })
        // a day whose readings the backend refuses to list shows an empty list, not the last day's
        backend.tokens.clear()
        pickDate(b, day10)
        assertTrue(AppRunner.waitFor { b.chartValues() == listOf(36.6f) && b.listSize() == 0 })
    }

    /** Opens the date picker from the date text, turns its wheels as a user would, confirms. */
    private fun pickDate(b: FragmentMainRecordBinding, day: Calendar) {
        b.txtToday.performClick()
        // The latest dialog is the date picker that the tap on the date text has just opened.
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        val pickers = mutableListOf<NumberPicker>()
        fun walk(v: android.view.View) {
            if (v is NumberPicker) pickers.add(v)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        // Pickers are paired in tree order with year, month and day; Calendar months count from 0,
        // hence the +1, and zip stops at the shorter list.
        val values = listOf(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH))
        pickers.zip(values).forEach { (picker, value) ->
            val old = picker.value
            picker.value = value
            // Setting value from code does not fire the listener, so the listener stored by the
            // shadow is called with the old and new values, as a scroll would.
            shadowOf(picker).onValueChangeListener?.onValueChange(picker, old, value)
        }
        AppRunner.clickInDialog(b.root.context.getString(R.string.sure))
    }

    @Test
    fun noFamilyOpensFamilyActivity() {
        // The account is created without a family, and the app has to start FamilyActivity
        // instead.
        backend.addAccount(PHONE, PASSWORD, "Tom")
        openMain()
        assertEquals(FamilyActivity::class.java.name, nextStarted()?.component?.className)
    }
}
