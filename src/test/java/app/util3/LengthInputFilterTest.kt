/*
 * Drives the length filter with a maximum of five. A null result keeps the typed text whole, a
 * shorter result keeps only what fits, and an empty result drops it.
 */
package app.util3

import android.text.SpannableString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feedback text stops at its maximum; what is pasted beyond it is cut. */
@RunWith(RobolectricTestRunner::class)
class LengthInputFilterTest {
    @Test
    fun inputBeyondTheMaximumIsCut() {
        val filter = LengthInputFilter().apply { setMaxLength(5) }
        fun type(dest: String, typed: String) =
            filter.filter(typed, 0, typed.length, SpannableString(dest), dest.length, dest.length)

        // "abc" plus "de" makes exactly five, so the filter returns null, which under InputFilter
        // means the input is accepted as typed.
        assertNull(type("abc", "de"))
        assertEquals("d", type("abcd", "def").toString())
        assertEquals("", type("abcde", "f").toString())
        // Four CJK characters and one emoji count as 5, so the emoji counts as one unit even
        // though it is two UTF-16 chars.
        assertEquals(5, filter.countLength("意见😀反馈"))
    }
}
