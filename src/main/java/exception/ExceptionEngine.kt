/*
 * The single translation point from any request failure to an ApiException, called by
 * BaseSubscriber.onError. The branches are tried in order, and the first matching type decides the
 * code and message.
 */
package exception

import com.google.gson.JsonParseException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException
import org.json.JSONException
import retrofit2.HttpException

/**
 * Maps any failure of a request onto an [ApiException]: a server failure keeps its own code and
 * message, transport failures get the fixed codes below.
 */
object ExceptionEngine {

    const val UNKNOWN = 1000
    /** The answer could not be read. */
    const val PARSE_ERROR = 1001
    const val NETWORK_ERROR = 1002
    const val HTTP_ERROR = 1003
    const val TIMEOUT_ERROR = 1004

    fun handleException(t: Throwable): ApiException {
        return when (t) {
            is ApiException -> t
            is ServerException -> ApiException(t.code, t.msg, t)
            is HttpException -> ApiException(HTTP_ERROR, "网络错误(${t.code()})", t)
            is SocketTimeoutException -> ApiException(TIMEOUT_ERROR, "网络连接超时", t)
            is ConnectException, is UnknownHostException -> ApiException(NETWORK_ERROR, "网络连接失败", t)
            is JsonParseException, is JSONException, is ParseException -> ApiException(PARSE_ERROR, "解析错误", t)
            else -> ApiException(UNKNOWN, "未知错误", t)
        }
    }
}
