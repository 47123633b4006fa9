/*
 * Checks that convertTemp returns Celsius unchanged when its flag is true, and applies °F = °C ×
 * 9/5 + 32 when it is false.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Test

/** Celsius/Fahrenheit display of readings (stored in °C). */
class TempUtilsTest {
    @Test
    fun celsiusStaysAndFahrenheitIsConverted() {
        assertEquals(36.8f, TempUtils.convertTemp(36.8f, true), 0f)
        assertEquals(98.6f, TempUtils.convertTemp(37.0f, false), 0.001f)
        // 37.3 × 1.8 + 32 = 99.14; the tolerance absorbs float rounding.
        assertEquals(99.14f, TempUtils.convertTemp(37.3f, false), 0.001f)
        assertEquals(32.0f, TempUtils.convertTemp(0f, false), 0f)
    }
}
