// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart), which no registry serves.
// Written from the app's calls only: LineData(List<ILineDataSet>?).
package com.github.mikephil.charting.data

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

class LineData(dataSets: List<ILineDataSet>?) {
    val dataSets: List<ILineDataSet> = dataSets?.toList() ?: emptyList()
}
