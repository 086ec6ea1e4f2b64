/*
 * Spaces are stripped before the length check, so "138 1234 1234" is masked as well; a null phone
 * gives an empty string.
 */
package app.util3

object FormatUtils {

    /**
     * Masks the middle of an 11-digit phone number in groups: "13812341234" gives
     * "138 **** 1234". Any other length is returned unchanged.
     */
    fun formatPhone(phone: String?): String {
        val digits = phone?.replace(" ", "") ?: return ""
        if (digits.length != 11) return digits
        return "${digits.substring(0, 3)} **** ${digits.substring(7)}"
    }
}
