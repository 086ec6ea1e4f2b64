/*
 * Pretty-prints a JSON string character by character, adding newlines and tab indentation around
 * brackets and after commas without parsing it, while existing whitespace is kept. Null or empty
 * input returns an empty string.
 */
package app.util2

object JsonFormatter {
    fun format(jsonStr: String?): String {
        if (null == jsonStr || "" == jsonStr) {
            return ""
        }
        val sb = StringBuilder()
        var last: Char = 0.toChar()
        var current: Char = 0.toChar()
        var indent = 0
        var i = 0
        val length = jsonStr.length
        while (i < length) {
            last = current
            current = jsonStr[i]
            // Example: {"a":1,"b":[2]} becomes six lines, { / \t"a":1, / \t"b":[ / \t\t2 / \t] /
            // }.
            when (current) {
                '{', '[' -> {
                    sb.append(current)
                    sb.append('\n')
                    indent++
                    appendIndent(sb, indent)
                }
                '}', ']' -> {
                    sb.append('\n')
                    indent--
                    appendIndent(sb, indent)
                    sb.append(current)
                }
                ',' -> {
                    sb.append(current)
                    // A comma right after a backslash gets no line break; last holds the previous
                    // character and starts as the zero char.
                    if (last != '\\') {
                        sb.append('\n')
                        appendIndent(sb, indent)
                    }
                }
                else -> sb.append(current)
            }
            i++
        }
        return sb.toString()
    }

    /**
     * A negative indent from extra closing brackets appends nothing, because the range is empty.
     */
    private fun appendIndent(sb: StringBuilder, indent: Int) {
        for (i in 0 until indent) {
            sb.append('\t')
        }
    }
}
