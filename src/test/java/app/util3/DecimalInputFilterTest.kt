/*
 * Feeds single keystrokes through the amount filter and reads an empty result as a refused
 * keystroke. The amount keeps at most one point and two decimals, and a leading point becomes
 * "0.".
 */
package app.util3

import android.text.SpannableString
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DecimalInputFilterTest {
    private val filter = DecimalInputFilter()
    /**
     * The caret sits at `at`, with start equal to end, so the typed text is inserted there and
     * nothing is replaced.
     */
    private fun type(dest: String, typed: String, at: Int = dest.length) =
        filter.filter(typed, 0, typed.length, SpannableString(dest), at, at).toString()

    @Test
    fun amountsKeepTwoDecimalsAndOnePoint() {
        assertEquals("0.", type("", "."))
        assertEquals("", type("3.1", "."))
        assertEquals("", type("3.14", "5"))
        assertEquals("", type("12", "a"))
    }

    @Test
    fun typingOverASelectionReplacesIt() {
        // The span 0 to 2 covers all of "12", and the filter returns "5" unchanged, as it would
        // for an empty field.
        assertEquals("5", filter.filter("5", 0, 1, SpannableString("12"), 0, 2).toString())
    }
}
