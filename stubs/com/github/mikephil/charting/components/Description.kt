// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart), which no registry serves.
// The app only switches it off (description.isEnabled = false); this stand-in draws no description text.
package com.github.mikephil.charting.components

class Description : ComponentBase()
