/*
 * Collects Android helpers: BigDecimal rounding, email masking, keyboard, clipboard and dialing
 * shortcuts, OkHttp request bodies, generic-type lookups through Java reflection, and ZXing QR
 * rendering. The one piece of shared state is the Application stored by init. getApplication hands
 * it out and throws until init has run, so isNetworkAvailable and copyToClipboard depend on init
 * being called first. The reflection helpers call one another: getType and getRawClass reduce a
 * parameterized type to the raw form of one argument via getRawTypeArg or getRawClassArg, and type
 * variables fall back to their first bound. createQrCode encodes a matrix, trims it with
 * addQuietZone and paints it pixel by pixel.
 */
package app.util2

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import android.text.TextUtils
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.util.Arrays
import java.util.Collections
import java.util.Date
import java.util.Hashtable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import com.tbruyelle.rxpermissions2.RxPermissions

object AppUtils {

    /**
     * Set only by init and read through getApplication; it stays null until init runs.
     */
    @SuppressLint("StaticFieldLeak")

    private var application: Application? = null
    /**
     * Used by isPhoneNumber as a whole-string match, after whitespace has been trimmed and inner
     * spaces removed.
     */
    private const val phonePattern = "^1((3[0-9]|4[5-9]|5[0-35-9]|6[25-7]|7[01345-8]|8[0-9]|9[01235-9])\\d{8}$)"
    private const val debug: Boolean = false;

    /**
     * scale is the number of decimal places kept, and ties round away from zero, so divide(5.0,
     * 2.0, 0) gives 3.0.
     */
    fun divide(n0: Double, n1: Double, scale: Int):Double{
        if (n1==0.0){
            try {
                throw Exception("分母不能为0")
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        // Going through toString() keeps each double's decimal form, so 0.1 divides as 0.1 rather
        // than its binary expansion. For example, divide(1.0, 3.0, 2) gives 0.33 and divide(2.0,
        // 3.0, 2) gives 0.67.
        return BigDecimal(n0.toString()).divide(BigDecimal(n1.toString()),scale,BigDecimal.ROUND_HALF_UP).toDouble()
    }


    /**
     * Uses the window token of whichever view currently has focus in the activity; HIDE_NOT_ALWAYS
     * hides the keyboard unless it was shown with SHOW_FORCED.
     */
    fun hideKeyboard(act: Activity) {
        val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(act.currentFocus?.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun init(app: Application) {
        application = app;
    }

    /**
     * True only on the thread that owns the main Looper, which is the UI thread.
     */
    fun isMainThread(): Boolean {
        return Thread.currentThread() == Looper.getMainLooper().getThread()
    }



    /**
     * A string without '@' is returned unchanged; otherwise the part from '@' onward is kept as
     * the suffix and only the local part is masked.
     */
    fun maskEmail(account:String):String{
        var tmp = account
        if(tmp.contains("@")){
            val start =tmp.indexOf('@');
            val suf = tmp.substring(start,tmp.length)
            tmp = if(tmp.endsWith("@accounts.example")) {
                // 保留'-'之前的前缀和'@'之后的后缀，用户名过长时只保留前6位并打码
                val last:Int = tmp.lastIndexOf('-') +1
                // With no '-' in the string, lastIndexOf gives -1, so last is 0 and the prefix is
                // empty.
                val prefix = tmp.substring(0,last)
                val usernameCount = start - last
                if(usernameCount >=11){
                    tmp =tmp.substring(last,last+6) +  "***" + tmp.substring(start-2,start)
                }else if(usernameCount>6){
                    tmp =tmp.substring(last,last+6)+  "***"
                }else{
                    tmp =tmp.substring(last,start)
                }
                prefix+tmp+suf
            }else{
                val sec =if (start>=5)  5 else start;
                tmp =tmp.substring(0,sec)+ "***" + suf
                tmp
            }
        }
        return tmp
    }


    /**
     * activeNetworkInfo is null when there is no default network, which yields false; init must
     * have run first.
     */
    fun isNetworkAvailable(): Boolean {
        val connectivityManager = getApplication().applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetworkInfo
        return activeNetwork != null && activeNetwork.isAvailable
    }


    /**
     * Scans the whole list from getInstalledPackages with no flags and compares package names
     * exactly.
     */
    fun isAppInstalled(context: Context, packageName: String): Boolean {
        val packageManager = context.packageManager ?: return false
        val packageInfos: List<PackageInfo> = packageManager.getInstalledPackages(0)
        for (packageInfo in packageInfos) {
            if (packageInfo.packageName == packageName) return true
        }
        return false
    }

    fun formatMillis(millis: Long, format: DateFormat): String {
        val date: Date = Date(millis)
        return format.format(date)
    }

    /**
     * Null or empty text returns false without touching the clipboard; otherwise the text replaces
     * the primary clip under the label "simple text copy".
     */
    fun copyToClipboard(tx: String?): Boolean {
        if (tx.isNullOrEmpty()) {
            return false;
        }
        val cm = getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("simple text copy", tx));
        return true;
    }

    /**
     * context must be a FragmentActivity, or the cast throws ClassCastException. RxPermissions
     * emits whether CALL_PHONE was granted, and onCallPermissionResult then dials or shows a
     * toast.
     */
    fun callPhone(context: Context, tel: String?) {
        val pr = RxPermissions(context as FragmentActivity)
        pr.request(Manifest.permission.CALL_PHONE)
            .subscribe { ok -> onCallPermissionResult(context, tel, ok) }
    }

    private fun onCallPermissionResult(context: Context, tel: String?, ok: Boolean) {
        if (ok) {
            dial(context, tel)
        } else {
            Toast.makeText(context, "权限被拒绝", Toast.LENGTH_LONG).show()
        };
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in instead of placing the call; a null
     * tel is inserted as the text "null".
     */
    fun dial(context: Context, tel: String?) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$tel")
        context.startActivity(intent)
    }

    // 解析日期字符串为时间戳
    fun parseTime(time: String, format: DateFormat): Long {
        // Returns -1 when the text does not match the format, so callers treat -1 as the failure
        // result.
        return try {
            format.parse(time).time;
        } catch (e: ParseException) {
            e.printStackTrace();
            -1
        }
    }

    /**
     * Throws NullPointerException carrying message; otherwise returns obj typed as non-null T.
     */
    fun <T> requireNonNull(obj: T?, message: String): T {
        if (obj == null) throw NullPointerException(message)
        return obj
    }

    fun isPhoneNumber(phone: String): Boolean {
        // Inner spaces are removed as well as surrounding whitespace, so "1 2 3" is checked as
        // "123".
        val number: String = phone.trim().replace(" ", "")
        return if (TextUtils.isEmpty(number)) false else Regex(phonePattern).matches(number)
    }

    /**
     * Only IOException is swallowed; any other exception from close still propagates.
     */
    fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                close(closeable)
            } catch (ignored: IOException) {
            }
        }
    }

    @Throws(IOException::class)
    fun close(closeable: Closeable?) {
        if (closeable != null) {
            closeable.close()
        }
    }

    /**
     * For List<Map<String, Int>> and i = 0 this returns the raw Map class; for a type variable
     * bounded by Number it returns Number. Any other Type, such as a plain Class, comes back as
     * is.
     */
    fun getType(type: Type, i: Int): Type? {
        var tmp: Type? = type;
        if (tmp is ParameterizedType) {
            tmp = getRawTypeArg(tmp, i);
        } else if (tmp is TypeVariable<*>) {
            tmp = getType(tmp.bounds[0], 0)
        }
        return tmp;
    }

    fun formatDate(date: Date, format: DateFormat): String {
        return format.format(date);
    }

    /**
     * The four body builders differ only in media type: file and text use multipart/form-data,
     * images use image/jpg and JSON uses application/json, each with a UTF-8 charset parameter.
     */
    fun fileBody(file: File): RequestBody {
        requireNonNull(file, "file not null!");
        return RequestBody.create("multipart/form-data; charset=utf-8".toMediaTypeOrNull(), file)
    }

    fun textBody(name: String): RequestBody {
        requireNonNull(name, "name not null!");
        return RequestBody.create("multipart/form-data; charset=utf-8".toMediaTypeOrNull(), name)
    }

    fun imageBody(file: File): RequestBody {
        requireNonNull(file, "file not null!");
        return RequestBody.create("image/jpg; charset=utf-8".toMediaTypeOrNull(), file)
    }

    fun jsonBody(jsonString: String): RequestBody {
        requireNonNull(jsonString, "json not null!");
        return RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonString)
    }

    /**
     * Throws NullPointerException until init has been called; afterwards it returns the stored
     * Application.
     */
    fun getApplication(): Application {
        if (null == application) {
            throw NullPointerException("请先在全局Application中调用 Utils.init 初始化！")
        }
        return application as Application
    }

    /**
     * Anything neither parameterized nor a type variable must be a Class, or the final cast throws
     * ClassCastException.
     */
    fun getRawClass(type: Type, i: Int): Class<*>? {
        if (type is ParameterizedType)
            return getRawClassArg(type, i)
        else if (type is TypeVariable<*>)
            return getRawClass(type.bounds[0], 0)
        else
            return type as Class<*>;
    }

    /**
     * Same branching as getRawTypeArg, but every result is cast to Class; for a generic array the
     * component type is returned.
     */
    fun getRawClassArg(parameterizedType: ParameterizedType, i: Int): Class<*>? {
        val tmp = parameterizedType.actualTypeArguments[i]
        if (tmp is ParameterizedType) {
            return tmp.rawType as Class<*>;
        } else if (tmp is GenericArrayType) {
            return tmp.genericComponentType as Class<*>;
        } else if (tmp is TypeVariable<*>) {
            return getRawClass(tmp.bounds[0], 0)
        }
        return tmp as Class<*>;
    }

    //获取第i个类型参数的真实类型：ParameterizedType返回其raw类型，数组返回元素类型，类型变量取其上界，否则就是它自己
    fun getRawTypeArg(parameterizedType: ParameterizedType, i: Int): Type? {
        // i must be below the number of actual type arguments, or the array access throws. Type
        // variables go through getRawClass, so their result is a Class rather than another
        // variable.
        val tmp: Type = parameterizedType.actualTypeArguments[i]
        if (tmp is ParameterizedType) {
            return tmp.rawType;
        } else if (tmp is GenericArrayType) {
            return tmp.genericComponentType
        } else if (tmp is TypeVariable<*>) {
            return getRawClass(tmp.bounds[0], 0)
        }
        return tmp;
    }

    /**
     * Takes the first entry of the flattened list from getSuperTypeArgs, which is the superclass's
     * first direct type argument; without one it falls back to the RequestBody class.
     */
    fun <R> getFirstTypeArgument(cls: Class<R>): Type {
        var types = getSuperTypeArgs(cls)

        return if (types != null && types.isNotEmpty()) types[0] else RequestBody::class.java
    }

    /**
     * Unlike getType, this returns the i-th argument unchanged, so List<Map<String, Int>> with i =
     * 0 gives the full Map<String, Int> type.
     */
    fun getTypeArgument(type: Type, i: Int): Type? {
        var tmp: Type? = type
        if (tmp is ParameterizedType) {
            tmp = tmp.actualTypeArguments[i]
        } else if (tmp is TypeVariable<*>) {
            tmp = getType(tmp.bounds[0], 0)
        }
        return tmp
    }


    /**
     * The cast throws ClassCastException when the direct superclass of cls has no type arguments.
     */
    fun <T> getSuperTypeArg(cls: Class<T>): Type? {
        val type = cls.genericSuperclass
        return getRawTypeArg((type as ParameterizedType), 0)
    }

    /**
     * With one type argument it is returned as is. With several, the first must itself be
     * parameterized and its own first argument is returned: Base<Resp<User>, Long> gives User,
     * while Base<String, Long> throws IllegalStateException.
     */
    fun <T> getGenericArgument(cls: Class<T>): Type {
        val type = cls.genericSuperclass
        val types = (type as ParameterizedType).actualTypeArguments
        var type0 = types[0]
        if (types.size > 1) {
            type0 = if (type0 is ParameterizedType) type0.actualTypeArguments[0] else throw IllegalStateException(
                    "没有填写泛型参数"
            )
        }
        return type0
    }

    /**
     * Flattens one level of nesting, each direct argument followed by its own arguments:
     * Base<Map<String, Int>, Long> yields [Map<String, Int>, String, Integer, Long], and deeper
     * arguments are not expanded. Returns null when the superclass is not parameterized.
     */
    fun <T> getSuperTypeArgs(cls: Class<T>): List<Type>? {
        val type = cls.genericSuperclass
        var types: List<Type>?
        if (type is ParameterizedType) {
            types = ArrayList<Type>()
            for (arg in type.actualTypeArguments) {
                types.add(arg)
                if (arg is ParameterizedType) {
                    val remain: Array<Type> = arg.actualTypeArguments
                    Collections.addAll(types, *(Arrays.copyOf(remain, remain.size)))
                }
            }
        } else {
            types = null
        }
        return types
    }


    /**
     * qrcode related functions area
     */

    fun createQrCode(content: String, width: Int, height: Int): Bitmap? {
        // Any exception thrown while encoding or drawing makes the method return null.
        try {
            val hints = Hashtable<EncodeHintType, Any?>()
            hints[EncodeHintType.CHARACTER_SET] = "utf-8"
            // 容错级别
            hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            // 设置边空距
            hints[EncodeHintType.MARGIN] = 1
            val bm1 = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            // addQuietZone crops to the enclosing rectangle of set cells and adds its own 1-cell
            // border, so the size follows the code rather than width and height: a 280x280
            // enclosed area gives a 282x282 bitmap.
            val bm = addQuietZone(bm1, 1);
            val pixels = IntArray(bm.width * bm.height)
            for (i in 0 until bm.height) {
                for (j in 0 until bm.width) {
                    // bm[j, i] reads column j and row i, and the pixel array is row-major with
                    // stride bm.width, matching the setPixels call below.
                    if (bm[j, i]) {
                        pixels[i * bm.width + j] = Color.BLACK
                    } else {
                        pixels[i * bm.width + j] = Color.WHITE
                    }
                }
            }
            val bitmap = Bitmap.createBitmap(bm.width, bm.height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, bm.width, 0, 0, bm.width, bm.height)
            return bitmap
        } catch (e: java.lang.Exception) {
            return null;
        }
    }


    /**
     * quietZone is the border width in cells on every side. With quietZone 1 and an enclosing
     * rectangle of [10, 10, 280, 280], the new matrix is 282x282 and its cell (1, 1) copies
     * original cell (10, 10).
     */
    private fun addQuietZone(original: BitMatrix, quietZone: Int): BitMatrix {
        val doubleQuietZone = quietZone * 2
        val enclosing = original.enclosingRectangle;
        val newWidth = enclosing[2] + doubleQuietZone;
        val newHeight = enclosing[3] + doubleQuietZone;
        val newBitmap = BitMatrix(newWidth, newHeight)
        newBitmap.clear()
        for (i in quietZone until newWidth - quietZone) {
            for (j in quietZone until newHeight - quietZone) {
                if (original.get(i - quietZone + enclosing[0], j - quietZone + enclosing[1])) {
                    // Indexed assignment calls BitMatrix.set(i, j), setting column i and row j;
                    // all other cells stay cleared.
                    newBitmap[i] = j
                }
            }
        }
        return newBitmap;
    }

    private fun padMatrix(bitmap: BitMatrix): BitMatrix {
        val enclosing = bitmap.enclosingRectangle;
        val newWidth = enclosing[2] + 1;
        val newHeight = enclosing[3] + 1;
        val newBitmap = BitMatrix(newWidth, newHeight)
        newBitmap.clear()
        for (x in 0 until newWidth) {
            for (y in 0 until newHeight) {
                if (bitmap[enclosing[0] + x, enclosing[1] + y]) {
                    newBitmap[x] = y
                }
            }
        }
        return newBitmap
    }


}
