// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart), which no registry serves.
// Written from the app's calls only: position (YAxisLabelPosition.OUTSIDE_CHART) plus the AxisBase settings.
package com.github.mikephil.charting.components

class YAxis(internal val isLeft: Boolean) : AxisBase() {
    enum class YAxisLabelPosition { OUTSIDE_CHART, INSIDE_CHART }

    var position: YAxisLabelPosition = YAxisLabelPosition.OUTSIDE_CHART
}
