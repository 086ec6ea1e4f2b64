/*
 * Counts code points, not chars, against maxLength, which stays unlimited until setMaxLength is
 * called.
 */
package app.util3

import android.text.InputFilter
import android.text.Spanned

/**
 * Caps the text at maxLength characters, cutting what is typed or pasted beyond it.
 */
class LengthInputFilter : InputFilter {
    private var maxLength = Int.MAX_VALUE

    fun setMaxLength(maxLength: Int) {
        this.maxLength = maxLength
    }

    /**
     * Characters counted against the limit (code points, so an emoji counts once).
     */
    fun countLength(text: String): Int = text.codePointCount(0, text.length)

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // Length of the text that will remain: all of dest minus the span being replaced.
        val kept = countLength(dest.toString()) - countLength(dest.subSequence(dstart, dend).toString())
        val room = maxLength - kept
        val input = source.subSequence(start, end).toString()
        // Returning null tells the framework to keep the input exactly as typed.
        if (countLength(input) <= room) return null
        if (room <= 0) return ""
        // Max 5, dest "abc", paste "xyz": room is 2, so "xy" is kept; offsetByCodePoints keeps an
        // emoji whole instead of splitting it.
        return input.substring(0, input.offsetByCodePoints(0, room))
    }
}
