/*
 * Limits typed text to digits and one decimal point with at most two digits after it. It checks
 * each edit against the current text and returns the inserted text to accept it, a replacement
 * such as "0." or "0", or an empty string to reject it.
 */
package app.util3

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

class DecimalInputFilter : InputFilter {
    companion object {
        const val DECIMAL_DIGITS = 2
        const val DECIMAL_POINT = "."
    }

    var pattern: Pattern = Pattern.compile("([0-9]|\\.)*")

    override fun filter(
            source: CharSequence,
            start: Int,
            end: Int,
            dest: Spanned,
            dstart: Int,
            dend: Int
    ): CharSequence {
        val sourceText = source.toString()
        val destText = dest.toString()

        // Handle deletion
        if (TextUtils.isEmpty(sourceText)) {
            // Deleting the first character of text like "5.3" puts "0" in its place, giving "0.3"
            // instead of a bare ".3".
            return if (dstart == 0 && destText.indexOf(DECIMAL_POINT) == 1) {
                "0"
            } else {
                ""
            }
        }

        // Pattern control
        val matcher = pattern.matcher(source)
        if (destText.contains(DECIMAL_POINT)) {
            if (!matcher.matches()) return ""
            // A second point is refused once the text already holds one.
            if (DECIMAL_POINT == sourceText) return ""

            // Decimal place check
            val index = destText.indexOf(DECIMAL_POINT)
            val trimmedText = destText.trim { it <= ' ' }

            // Example: "12.34" has its point at index 2 and 5 - 2 = 3 > 2, so typing at position 3
            // or later is refused, while digits before the point are still accepted.
            if (trimmedText.length - index > DECIMAL_DIGITS) {
                if (dstart > index) return ""
            }
        } else {
            if (!matcher.matches()) return ""
            // A leading point becomes "0."
            if (DECIMAL_POINT == sourceText && dstart == 0) return "0."
            // A zero typed at the start is kept as is
            if ("0" == sourceText && dstart == 0) return "0"
        }

        return sourceText
    }
}
