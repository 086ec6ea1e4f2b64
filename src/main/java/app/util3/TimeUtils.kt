/*
 * Gives the current time as whole Unix seconds or as a zero-padded millisecond string, and formats
 * a seconds timestamp with a pattern that defaults to yyyy-MM-dd HH:mm.
 */
package app.util3

import java.text.SimpleDateFormat
import java.util.Date

class TimeUtils {

    /**
     * 获取时间戳（整数）
     * @return 时间戳
     */
    val unixSeconds: Long
        get() = System.currentTimeMillis() / 1000

    /**
     * 当前毫秒时间戳，不足10位时补0
     */
    val timestampString: String?
        get() {
            val milliseconds = System.currentTimeMillis()
            return String.format("%010d", milliseconds)
        }

    //将时间戳转换为时间
    fun formatTime(s: Long, format: String?): String? {
        var format = format
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm"
        }
        val date =
            SimpleDateFormat(format)
        // s is in seconds, so 90 becomes Date(90000).
        return date.format(Date(s * 1000))
    }
}
