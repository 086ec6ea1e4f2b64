/*
 * Uploads one local file to an OSS bucket through the OSS SDK's asynchronous PutObject. A caller
 * builds it with Builder, may set a progress callback and a ResultListener, then calls
 * startUpload; cancel stops the running task. Results are reposted to the main thread through
 * mainHandler, and a failure that follows a cancel is dropped. The endpoint drops any trailing
 * slash from the configured value.
 */
package app.util3

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.settings.AppConfig
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult

/**
 * 阿里云OSS上传一个文件（PutObject）。进度回调在SDK的线程，结果回调在主线程。
 */
class OssUploader private constructor(context: Context, private val objectKey: String, filePath: String) {

    /**
     * Each uploader makes its own client; passing applicationContext keeps the client from holding
     * on to the caller's context.
     */
    private val client = OSSClient(context.applicationContext, endpoint,
        OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKeySecret))
    /**
     * The request is built here and setProgressListener writes its callback onto it, so set the
     * listener before startUpload.
     */
    private val request = PutObjectRequest(bucketName, objectKey, filePath)
    private var resultListener: ResultListener? = null
    private var task: OSSAsyncTask<PutObjectResult>? = null
    private val mainHandler = Handler(Looper.getMainLooper())

    interface ResultListener {
        fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?)
        fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?)
    }

    class Builder(private val context: Context) {
        private var objectKey = ""
        private var filePath = ""

        fun setObjectKey(objectKey: String) = apply { this.objectKey = objectKey }

        fun setFilePath(filePath: String) = apply { this.filePath = filePath }

        fun build() = OssUploader(context, objectKey, filePath)
    }

    fun setProgressListener(listener: OSSProgressCallback<PutObjectRequest>) {
        request.progressCallback = listener
    }

    fun setResultListener(listener: ResultListener) {
        resultListener = listener
    }

    /** 上传后图片的访问地址 */
    fun objectUrl(): String = client.presignPublicObjectURL(bucketName, objectKey)

    fun startUpload() {
        // The task is kept so that cancel and the failure callback can see it; a second call
        // replaces the stored task.
        task = client.asyncPutObject(request, object : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest?, result: PutObjectResult?) {
                // resultListener is read when the posted block runs, so whichever listener is set
                // at that moment gets the call.
                mainHandler.post { resultListener?.onSuccess(request, result) }
            }

            override fun onFailure(request: PutObjectRequest?, clientException: ClientException?, serviceException: ServiceException?) {
                // A cancelled task reports nothing.
                if (task?.isCanceled == true) return
                mainHandler.post { resultListener?.onFailure(request, clientException, serviceException) }
            }
        })
    }

    fun cancel() {
        // Does nothing before startUpload, while task is still null.
        task?.cancel()
    }

    companion object {
        const val bucketName = "xtm"
        // -Dxtm.ossEndpoint points uploads elsewhere (see AppConfig)
        val endpoint: String get() = AppConfig.ossEndpoint?.trimEnd('/') ?: "https://oss.service.example"
        // -Dxtm.ossAccessKeyId / -Dxtm.ossAccessKeySecret; the SDK refuses to sign with an empty key
        private val accessKeyId: String get() = System.getProperty("xtm.ossAccessKeyId") ?: "xtm"
        private val accessKeySecret: String get() = System.getProperty("xtm.ossAccessKeySecret") ?: "xtm"
    }
}
