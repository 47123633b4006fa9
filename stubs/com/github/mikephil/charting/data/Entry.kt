// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart), which no registry serves.
// Written from the app's calls only: Entry(x, y, data), y and data.
package com.github.mikephil.charting.data

/** One point of a data set; [data] is any object the caller attaches (the app stores the time). */
class Entry(var x: Float, var y: Float, var data: Any?)
