/*
 * Turns bytes into hex text, and hex text back into characters, one character for each pair of
 * digits.
 */
package app.util3

/**
 * Hex forms of file-header bytes, used by ImageSaver to tell an image's type from its first bytes.
 */
object HexUtils {

    /**
     * Upper-case hex of [bytes], two digits a byte; with [withPrefix] it starts with "0x"
     * (one byte 0xFF gives "0xFF"). Null for a null or empty array.
     */
    fun bytesToHexString(bytes: ByteArray?, withPrefix: Boolean): String? {
        if (bytes == null || bytes.isEmpty()) return null
        val sb = StringBuilder(if (withPrefix) "0x" else "")
        for (b in bytes) {
            // The and 0xFF maps the signed byte to 0..255, so a byte of -1 prints as FF with no
            // sign.
            sb.append(String.format("%02X", b.toInt() and 0xFF))
        }
        return sb.toString()
    }

    /**
     * Reads each pair of hex digits as one character code: "52494646" gives "RIFF".
     */
    fun convertHexToASC(hex: String): String {
        val sb = StringBuilder()
        var i = 0
        // The loop stops before a lone last digit, so "524" gives "R". A pair that is not hex
        // throws NumberFormatException from toInt.
        while (i + 1 < hex.length) {
            sb.append(hex.substring(i, i + 2).toInt(16).toChar())
            i += 2
        }
        return sb.toString()
    }
}
