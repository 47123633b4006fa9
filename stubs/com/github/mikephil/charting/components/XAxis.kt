// Stand-in for com.github.mikephil.charting.components.XAxis (MPAndroidChart), which no registry serves.
// Written from the app's calls only: position (XAxisPosition.BOTTOM) plus the AxisBase settings.
package com.github.mikephil.charting.components

class XAxis : AxisBase() {
    enum class XAxisPosition { TOP, BOTTOM }

    var position: XAxisPosition = XAxisPosition.TOP
}
