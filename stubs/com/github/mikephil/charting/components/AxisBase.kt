// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart), which no registry serves.
// Written from the app's calls on xAxis/axisLeft: labels, axis line, grid lines, granularity, colours,
// axisMinimum/axisMaximum and the limit lines.
package com.github.mikephil.charting.components

import android.graphics.Color

abstract class AxisBase : ComponentBase() {
    internal var drawLabels = true
    internal var drawAxisLine = true
    internal var drawGridLines = true
    internal var drawLimitLinesBehindData = false
    internal val limitLines: MutableList<LimitLine> = mutableListOf()

    var granularity: Float = 1f
        set(value) {
            field = value
            isGranularityEnabled = true
        }
    var isGranularityEnabled: Boolean = false
    var gridColor: Int = Color.GRAY
    /** In dp. */
    var gridLineWidth: Float = 1f

    /** Fixed lower end of the axis; unset, the data decides. */
    var axisMinimum: Float = 0f
        set(value) {
            field = value
            customMinimum = true
        }
    /** Fixed upper end of the axis; unset, the data decides. */
    var axisMaximum: Float = 0f
        set(value) {
            field = value
            customMaximum = true
        }
    internal var customMinimum = false
    internal var customMaximum = false

    fun setDrawLabels(enabled: Boolean) {
        drawLabels = enabled
    }

    fun setDrawAxisLine(enabled: Boolean) {
        drawAxisLine = enabled
    }

    fun setDrawGridLines(enabled: Boolean) {
        drawGridLines = enabled
    }

    fun addLimitLine(limitLine: LimitLine) {
        limitLines.add(limitLine)
    }

    fun removeAllLimitLines() {
        limitLines.clear()
    }

    fun setDrawLimitLinesBehindData(enabled: Boolean) {
        drawLimitLinesBehindData = enabled
    }
}
