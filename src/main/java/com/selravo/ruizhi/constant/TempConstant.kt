package com.selravo.ruizhi.constant

import kotlin.jvm.JvmStatic

/**
 * Body temperature limits in °C.
 * LOW_TEMP..HIGH_TEMP is the range a reading must fall in to be kept (and the chart's axis range);
 * MIN_TEMP..MAX_TEMP is the normal range, MAX_TEMP being the fever limit.
 * STATUS_NORMAL is the lowest status, so `status > STATUS_NORMAL` means abnormal.
 */
object TempConstant {
    const val LOW_TEMP = 32.0f
    const val HIGH_TEMP = 43.0f
    const val MIN_TEMP = 36.0f
    const val MAX_TEMP = 37.3f

    const val STATUS_NORMAL = 0
    const val STATUS_LOW = 1
    const val STATUS_HIGH = 2
    const val STATUS_OVER_LOW = 3
    const val STATUS_OVER_HIGH = 4

    @JvmStatic
    fun getTempStatus(temp: Float): Int = when {
        temp < LOW_TEMP -> STATUS_OVER_LOW
        temp > HIGH_TEMP -> STATUS_OVER_HIGH
        temp < MIN_TEMP -> STATUS_LOW
        temp > MAX_TEMP -> STATUS_HIGH
        else -> STATUS_NORMAL
    }
}
