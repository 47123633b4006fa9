// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart), which no registry serves.
// Handed to OnChartValueSelectedListener.onValueSelected; the app only receives it.
package com.github.mikephil.charting.highlight

/** The highlighted value: its x and y and the index of its data set. */
class Highlight(val x: Float, val y: Float, val dataSetIndex: Int)
