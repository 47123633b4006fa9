// Stand-in for com.github.mikephil.charting.components.Legend (MPAndroidChart), which no registry serves.
// The app only switches it off (legend.isEnabled = false); this stand-in draws no legend.
package com.github.mikephil.charting.components

class Legend : ComponentBase()
