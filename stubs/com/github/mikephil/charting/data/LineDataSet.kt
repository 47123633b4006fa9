// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart), which no registry serves.
// Written from the app's calls only (MainRecordFragment.drawTemperatureChart): mode, values, line width, fill,
// colours, circles with holes and the highlight indicators. Widths and radii are in dp.
package com.github.mikephil.charting.data

import android.graphics.Color
import android.graphics.drawable.Drawable
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineDataSet(entries: List<Entry>, val label: String) : ILineDataSet {
    enum class Mode { LINEAR, HORIZONTAL_BEZIER }

    override val entries: List<Entry> = entries.toList()
    override var mode: Mode = Mode.LINEAR
    override var lineWidth: Float = 2.5f
        set(value) { field = value.coerceIn(0.2f, 10f) }
    override var colors: List<Int> = listOf(Color.rgb(140, 234, 255))
    override var fillDrawable: Drawable? = null
    override var circleRadius: Float = 4f
    override var circleHoleColor: Int = Color.WHITE
    override var circleHoleRadius: Float = 2f

    private var drawValues = true
    private var drawFilled = false
    private var drawCircles = true
    private var drawCircleHole = true
    private var circleColors: List<Int> = listOf(Color.rgb(140, 234, 255))
    private var drawVerticalHighlight = true
    private var drawHorizontalHighlight = true

    fun setDrawValues(enabled: Boolean) {
        drawValues = enabled
    }

    fun setDrawFilled(enabled: Boolean) {
        drawFilled = enabled
    }

    fun setDrawCircles(enabled: Boolean) {
        drawCircles = enabled
    }

    fun setCircleColors(colors: List<Int>) {
        circleColors = colors.toList()
    }

    fun setDrawCircleHole(enabled: Boolean) {
        drawCircleHole = enabled
    }

    fun setDrawVerticalHighlightIndicator(enabled: Boolean) {
        drawVerticalHighlight = enabled
    }

    fun setDrawHorizontalHighlightIndicator(enabled: Boolean) {
        drawHorizontalHighlight = enabled
    }

    override fun isDrawValuesEnabled(): Boolean = drawValues
    override fun isDrawFilledEnabled(): Boolean = drawFilled
    override fun isDrawCirclesEnabled(): Boolean = drawCircles
    override fun isDrawCircleHoleEnabled(): Boolean = drawCircleHole
    override fun getCircleColor(index: Int): Int =
        if (circleColors.isEmpty()) Color.BLACK else circleColors[index % circleColors.size]
    override fun isVerticalHighlightIndicatorEnabled(): Boolean = drawVerticalHighlight
    override fun isHorizontalHighlightIndicatorEnabled(): Boolean = drawHorizontalHighlight
}
