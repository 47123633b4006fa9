/*
 * Checks getTempStatus at each range boundary, using values a tenth of a degree on both sides so
 * it is clear which range each limit belongs to.
 */
package com.selravo.ruizhi.constant

import com.selravo.ruizhi.constant.TempConstant.STATUS_HIGH
import com.selravo.ruizhi.constant.TempConstant.STATUS_LOW
import com.selravo.ruizhi.constant.TempConstant.STATUS_NORMAL
import com.selravo.ruizhi.constant.TempConstant.STATUS_OVER_HIGH
import com.selravo.ruizhi.constant.TempConstant.STATUS_OVER_LOW
import com.selravo.ruizhi.constant.TempConstant.getTempStatus
import org.junit.Assert.assertEquals
import org.junit.Test

/** The temperature ranges the main screen's marks, list and live readings rest on. */
class TempConstantTest {
    @Test
    fun statusFollowsTheRangesWithInclusiveLimits() {
        val cases = mapOf(
            31.9f to STATUS_OVER_LOW, 32.0f to STATUS_LOW, 35.9f to STATUS_LOW,
            36.0f to STATUS_NORMAL, 37.3f to STATUS_NORMAL, 37.4f to STATUS_HIGH,
            43.0f to STATUS_HIGH, 43.1f to STATUS_OVER_HIGH
        )
        // The temperature is the assertion message, so a failure names its case.
        cases.forEach { (temp, status) -> assertEquals("$temp", status, getTempStatus(temp)) }
    }
}
