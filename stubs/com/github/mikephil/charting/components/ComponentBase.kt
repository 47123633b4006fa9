// Stand-in for com.github.mikephil.charting.components.ComponentBase (MPAndroidChart), which no registry serves.
// Common part of the chart components the app configures: isEnabled and textColor.
package com.github.mikephil.charting.components

import android.graphics.Color

abstract class ComponentBase {
    var isEnabled: Boolean = true
    var textColor: Int = Color.BLACK
}
