// Stand-in for com.github.mikephil.charting.components.LimitLine (MPAndroidChart), which no registry serves.
// Written from the app's calls only: LimitLine(limit, label), lineColor, lineWidth (dp).
package com.github.mikephil.charting.components

import android.graphics.Color

/** A horizontal line across the chart at [limit] (y value), with an optional label. */
class LimitLine(val limit: Float, val label: String) {
    var lineColor: Int = Color.rgb(237, 91, 91)
    var lineWidth: Float = 2f
        set(value) { field = value.coerceIn(0.2f, 12f) }
}
