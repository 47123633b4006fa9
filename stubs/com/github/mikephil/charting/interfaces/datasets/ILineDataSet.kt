// Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineDataSet (MPAndroidChart), which no registry serves.
// What LineChart reads from a line data set to draw it (the app only uses the type in LineData(List<ILineDataSet>?)).
package com.github.mikephil.charting.interfaces.datasets

import android.graphics.drawable.Drawable
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

interface ILineDataSet {
    val entries: List<Entry>
    val mode: LineDataSet.Mode
    val lineWidth: Float
    val colors: List<Int>
    val fillDrawable: Drawable?
    val circleRadius: Float
    val circleHoleColor: Int
    val circleHoleRadius: Float
    fun isDrawValuesEnabled(): Boolean
    fun isDrawFilledEnabled(): Boolean
    fun isDrawCirclesEnabled(): Boolean
    fun isDrawCircleHoleEnabled(): Boolean
    fun getCircleColor(index: Int): Int
    fun isVerticalHighlightIndicatorEnabled(): Boolean
    fun isHorizontalHighlightIndicatorEnabled(): Boolean
}
