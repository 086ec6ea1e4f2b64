/*
 * Pins down the units of TimeUtils: unixSeconds counts seconds since the epoch, and formatTime
 * takes seconds too, using a default pattern when it is given null.
 */
package app.util3

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.TimeZone

class TimeUtilsTest {
    @Test
    fun unixSecondsAreSecondsNotMillis() {
        val before = System.currentTimeMillis() / 1000
        val now = TimeUtils().unixSeconds
        // One second of slack, because the clock can tick between the two readings.
        assertTrue(now in before..before + 1)
    }

    @Test
    fun formatTimeTakesSecondsWithADefaultPattern() {
        val zone = TimeZone.getDefault()
        // 86,400 seconds is one day, so in UTC it formats as 1970-01-02 00:00. The finally block
        // restores the previous zone for the tests that follow.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        try {
            assertEquals("1970-01-02 00:00", TimeUtils().formatTime(86_400, null))
            assertEquals("1970", TimeUtils().formatTime(86_400, "yyyy"))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
