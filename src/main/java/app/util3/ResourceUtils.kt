/*
 * Collects Android helpers, most of which reach resources through getContext and so need init to
 * have stored the Application first. Alongside them sit JPEG re-encoding under a byte limit,
 * whole-text styled spans, character checks, and masking of card and phone numbers. getColor
 * instead reads the current Activity from ViewManager, and getScreenHeight uses the context passed
 * in.
 */
package app.util3

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.weltatra.www.baselibrary.base.view.ViewManager
import java.io.ByteArrayOutputStream

object ResourceUtils {

    /**
     * 压缩 bitmap 大小
     *
     * @param src
     * @param maxByteSize
     * @return
     */
    fun compressBitmap(src: Bitmap, maxByteSize: Long, needRelease: Boolean): Bitmap? {
        // Returns null for a zero-width or zero-height bitmap or for a non-positive limit. The
        // limit bounds the encoded JPEG bytes, not the memory of the decoded Bitmap.
        if (!isEmptyBitmap(src) && maxByteSize > 0) {
            val baos = ByteArrayOutputStream()
            //质量压缩方法，把压缩后的数据存放到baos中
            src.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            val dPos = 0           //压缩数据量的起始位置
            var byte: ByteArray
            // An encoding at quality 100 that fits is kept. Otherwise quality 0 is tried, and if
            // even that reaches the limit it is kept as the smallest output available.
            byte = if (baos.size() <= maxByteSize) {
                //刚开始压缩就在要求之内的直接返回
                baos.toByteArray()
            } else {
                baos.reset()
                src.compress(Bitmap.CompressFormat.JPEG, dPos, baos)
                //以最低的质量压缩，还不小于最大的尺寸时直接使用该结果
                if (baos.size() >= maxByteSize) {
                    baos.toByteArray()
                } else {
                    var current_size: Long
                    // Binary search over quality for the highest that fits. With a 50000-byte
                    // limit, quality 50 giving 60000 bytes sets the end to 49, then quality 24
                    // giving 40000 sets the start to 25, and so on until the bounds meet or a size
                    // equals the limit exactly.
                    var startIndex = dPos
                    var endIndex = 100
                    var desize = 0
                    // 二分查找合适的压缩质量
                    while (startIndex < endIndex) {
                        desize = ((startIndex + endIndex) / 2).toLong().toInt()
                        baos.reset()
                        src.compress(Bitmap.CompressFormat.JPEG, desize, baos)
                        current_size = baos.size().toLong()
                        if (current_size == maxByteSize) {
                            break
                        } else if (current_size > maxByteSize) {
                            endIndex = desize - 1
                        } else {
                            startIndex = desize + 1
                        }
                    }
                    // If the last step lowered the end, the buffer holds an oversized encoding, so
                    // it is redone at startIndex. Otherwise the buffer already holds the last
                    // fitting encoding.
                    if (endIndex == desize - 1) {
                        baos.reset()
                        src.compress(Bitmap.CompressFormat.JPEG, startIndex, baos)
                    }
                    baos.toByteArray()
                }
            }
            // Recycling waits until every compress call is done. With needRelease true, the caller
            // must not use src afterwards.
            if (needRelease) {
                if (!src.isRecycled) {
                    src.recycle()
                }
            }
            return BitmapFactory.decodeByteArray(byte, 0, byte.size)
        }
        return null
    }

    fun getContext(): Context {
        if (app == null) {
            throw NullPointerException("请先在全局Application中调用 ResUIUtils.init 初始化！")
        }
        return app!!
    }

    private var app: Application? = null
    fun init(app: Application) {
        this.app = app
    }

    fun isEmptyBitmap(bitmap: Bitmap?): Boolean {
        return bitmap == null || bitmap.width == 0 || bitmap.height == 0
    }

    /**
     * True for an empty string. Char.isDigit accepts any Unicode decimal digit, not only 0-9.
     */
    fun isDigits(str: String): Boolean {
        return str.all { it.isDigit() }
    }

    fun getFormattedString(id: Int, vararg formatArgs: Any): String {

        return getResources().getString(id, *formatArgs)
    }

    fun getResources(): Resources {
        return getContext().resources
    }

    fun getString(resId: Int): String {
        return getResources().getString(resId)
    }


    fun getStringArray(resId: Int): Array<String> {
        return getResources().getStringArray(resId)
    }


    fun appendStyledText(textView: TextView?, text: String, textSize: Int, color: Int, isBold: Boolean) {
        if (!TextUtils.isEmpty(text) && textView != null) {
            val styledString = createStyledString(text, textSize, color, isBold)
            textView.append(styledString)
        }
    }


    /**
     * Each span covers the whole text and is exclusive at both ends, so text inserted later at
     * either edge gets no style. AbsoluteSizeSpan reads textSize as pixels. A color of 0 adds no
     * color span.
     */
    fun createStyledString(text: String, textSize: Int, color: Int, isBold: Boolean): SpannableString {
        val spannableString = SpannableString(text)
        spannableString.setSpan(AbsoluteSizeSpan(textSize), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isBold) {
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (color != 0) {
            spannableString.setSpan(ForegroundColorSpan(color), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }


    /***
     * 获取相关常 颜色
     */
    fun getColor(colorId: Int): Int {
        // Resolves against the current Activity rather than the stored Application. With no
        // current Activity, the !! throws NullPointerException.
        val activity: Activity? = ViewManager.instance.currentActivity()
        return activity?.let { ContextCompat.getColor(it, colorId) }!!
    }

    fun getTypedArray(resId: Int): TypedArray {
        return getResources().obtainTypedArray(resId)
    }


    /**
     * @Title: dp2px
     * @Description: 将dp值转换为px值，保证尺寸大小不变
     * @param dipValue （DisplayMetrics类中属性density）
     * @return
     */
    fun dp2px(dipValue: Float): Int {
        val scale: Float = getResources().displayMetrics.density
        // Rounds half up for positive values: 10 dp at density 2.75 gives 27.5 + 0.5, truncated to
        // 28 px.
        return (dipValue * scale + 0.5f).toInt()
    }


    /**
     * @Title: px2dp
     * @Description: 将px值转换为dp值，保证尺寸大小不变
     * px value
     *
     * @param pxValue （DisplayMetrics类中属性density）
     * @return
     */
    fun px2dp(pxValue: Float): Int {
        val scale: Float = getResources().displayMetrics.density
        // Uses the same rounding in reverse: 30 px at density 3 gives 10 + 0.5, truncated to 10
        // dp.
        return (pxValue / scale + 0.5f).toInt()
    }


    /**
     * 将sp转换为px
     *
     * @param sp
     * @return
     */
    fun sp2px(sp: Float): Float {
        val scale = getContext().resources.displayMetrics.scaledDensity
        return sp * scale
    }


    fun getScreenHeight(context: Context): Int {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getRealSize(size)
        return size.y
    }

    /**
     * Accepts only ASCII a-z and A-Z, and an empty string passes. The scan runs from the end and
     * returns false at the first other character.
     */
    fun alphabeticValidate(data: String): Boolean {
        for (i in data.length - 1 downTo 0) {
            val ch = data[i]
            if (!(ch in 'a'..'z' || ch in 'A'..'Z')) {
                return false
            }
        }

        return true
    }

    fun maskCardNo(cardNo: String): String {
        val newsStringBuilder = java.lang.StringBuffer()
        val cardNoLength = cardNo.length
        for (index in 0 until cardNoLength) {
            // Keeps the first and last four characters, so 1234567890123456 becomes
            // 1234********3456. With eight or fewer characters the range is empty and nothing is
            // masked.
            if (index in 4 until cardNoLength - 4) {
                newsStringBuilder.append("*")
            } else {
                newsStringBuilder.append(cardNo[index])
            }
        }
        return newsStringBuilder.toString()
    }

    fun maskPhone(phone: String): String {
        // Expects at least two space-separated parts and keeps only the second. With no space in
        // the input, the [1] lookup throws.
        val splitPhone =
            Regex(" ").split(phone, 0).dropLastWhile { it.isEmpty() }
        // Each run of eleven digits keeps its first three and last four, so 12345678901 becomes
        // 123****8901. A part without such a run comes back unchanged.
        return Regex("(\\d{3})\\d{4}(\\d{4})").replace(splitPhone.toTypedArray()[1], "\$1****\$2")
    }


}
