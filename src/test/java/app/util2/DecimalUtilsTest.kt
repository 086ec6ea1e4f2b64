package app.util2

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.RoundingMode

/** The upload progress label of the publish job: bytes done over total, as a whole percent. */
class DecimalUtilsTest {
    /**
     * For 999 of 1000 the division rounds down to 0.99, and 0.99 times 100 at scale 0 gives "99".
     * For 5 of 1000 the quotient 0.005 drops to 0.00, hence "0".
     */
    private fun percent(done: Long, total: Long) = DecimalUtils.multiplyAdaptiveScale(
        DecimalUtils.divideWithScale(done.toString(), total.toString(), RoundingMode.DOWN, 2), "100", 0
    )

    @Test
    fun progressIsTruncatedToWholePercents() {
        assertEquals("40", percent(400, 1000))
        assertEquals("99", percent(999, 1000))
        assertEquals("100", percent(1000, 1000))
        assertEquals("0", percent(5, 1000))
    }
}
