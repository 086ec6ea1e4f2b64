/*
 * Downloads an image URL and saves a copy into the device gallery. saveWithPermission checks the
 * two storage permissions and either saves at once or shows a prompt. The prompt's
 * PermissionCallback then either requests the permissions or opens app settings. Both paths end in
 * saveImageInBackground, which runs downloadAndCopy on an IO thread. There Glide fetches the file,
 * the first header bytes choose an extension, and the bytes are copied to a timestamped file in
 * the xtm folder. The file is then registered with MediaStore or the media scanner, and a toast on
 * the main thread confirms it. deleteRecursively and copyFileTo are standalone file helpers.
 */
package app.util3

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.nordabex.xtm.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * 保存网络图片到系统相册
 */
object ImageSaver {

    /**
     * Zero-length array used only as the monitor that serialises deleteRecursively calls. Its
     * recursive calls re-enter it on the same thread, which JVM monitors allow.
     */
    private val LOCK = ByteArray(0)

    /**
     * Runs on the IO scheduler and must stay off the main thread, since target.get() blocks until
     * Glide finishes the download. Any exception thrown here reaches the subscriber's error
     * handler through Observable.create, and no file is emitted.
     */
    private fun downloadAndCopy(
        context: Context,
        imgUrl: String,
        emitter: ObservableEmitter<File>,
    ) {

        val target = Glide.with(context)
            .download(imgUrl)
            .submit()

        // Cached file that Glide downloaded; its bytes are the source for the copy below.
        val sourceFile = target.get()
        val destDir = File(getSaveDirectory(context))
        // Creates the xtm folder and any missing parents. If that fails, the FileOutputStream
        // below throws and the save ends in the error handler.
        if (!destDir.exists()) {
            destDir.mkdirs()
        }

        var inputStreamApp: InputStream? = FileInputStream(sourceFile)

        // Reads the first 12 bytes of the image. The first byte alone decides most formats, while
        // the whole header, turned to text through HexUtils, is needed for the RIFF/WEBP and brand
        // checks.
        val array = ByteArray(12)
        inputStreamApp!!.read(array, 0, 12)
        val array2 = byteArrayOf(array[0])
        val hexFlag = HexUtils.bytesToHexString(array2, true).orEmpty()
        val hexName = HexUtils.bytesToHexString(array, false)
        val asciiName = hexName?.let { HexUtils.convertHexToASC(it) } ?: ""

        inputStreamApp.close()
        // The header read moved the stream past its start, so the file is reopened to copy it from
        // byte 0. Copying with the old stream would drop the first 12 bytes.
        inputStreamApp = FileInputStream(sourceFile)

        // Maps the first byte's flag string to an extension. An unmatched value, or a 0x52 or 0x00
        // file whose text checks fail, gives "" and the file is saved with no extension. For
        // example, a header starting with 0x89 yields a name like xtm_<millis>.png.
        val fileExtension = when (hexFlag) {
            "0xFF" -> ".jpeg"
            "0x89" -> ".png"
            "0x47" -> ".gif"
            "0x49", "0x4D" -> ".tiff"
            "0x52" -> {
                if (!TextUtils.isEmpty(asciiName)) {
                    // WebP only when the header text both begins with RIFF and contains WEBP; any
                    // other RIFF file gets no extension.
                    if (asciiName.startsWith("RIFF") && asciiName.contains("WEBP")) {
                        ".webp"
                    } else ""
                } else ""
            }
            "0x00" -> {
                // copyOfRange excludes its end index, so this takes bytes 8, 9, 10 and 11 as a
                // four-character code for the lists below.
                val type = HexUtils.bytesToHexString(array.copyOfRange(8, 12), false)
                val asciiType = type?.let { HexUtils.convertHexToASC(it) } ?: ""
                when {
                    // The two lists are checked in order, and a code found in neither falls
                    // through to "".
                    listOf("heic", "heis", "heix", "hevc", "hevx").contains(asciiType) -> ".heic"
                    listOf("mif1", "msf1").contains(asciiType) -> ".heif"
                    else -> ""
                }
            }
            else -> ""
        }

        // Name is the current time in milliseconds plus the chosen extension, e.g.
        // xtm_<millis>.jpeg.
        val file = "xtm_${System.currentTimeMillis()}$fileExtension"
        val outputStream = FileOutputStream(File(destDir, file))

        val buffer = ByteArray(8192)
        var len: Int
        // Copies in 8 KB chunks until read returns -1 at end of file, writing only the len bytes
        // actually read in each chunk.
        while (inputStreamApp.read(buffer).also { len = it } != -1) {
            outputStream.write(buffer, 0, len)
        }
        outputStream.flush()

        inputStreamApp.close()
        outputStream.close()
        // From Android 10 the file is inserted into MediaStore, which for apps targeting Android
        // 10 or higher also copies its bytes into the new entry. Older versions only ask the media
        // scanner to index the file where it lies, with a MIME type taken from its extension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertIntoMediaStore(File(destDir, file).absolutePath, context)
        } else {
            val extension = MimeTypeMap.getFileExtensionFromUrl(File(destDir, file).absolutePath)
            val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            MediaScannerConnection.scanFile(context, arrayOf(File(destDir, file).absolutePath), arrayOf(mimeType), null)
        }
        // Emits the saved file once; the main-thread observer turns it into the success toast.
        emitter.onNext(File(destDir, file))
    }

    private fun showSavedToast(
        context: Context,
        file: File?,
    ) {
        // The success toast appears only when a file was emitted; a null file shows nothing.
        file?.let {
            Toast.makeText(context, "已保存到系统相册", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Copies the file at oldPath into outputStream and then closes both streams, so the caller
     * must not use outputStream afterwards. Returns true only after a full copy. A missing file, a
     * null path (File throws inside the try) or any I/O exception returns false.
     */
    fun copyFileTo(oldPath: String?, outputStream: OutputStream): Boolean {
        try {
            val file = File(oldPath)
            if (file.exists()) {
                val inputStream = FileInputStream(oldPath)
                val buffer = ByteArray(1444)
                var byteRead = 0
                var read: Int
                while ((inputStream.read(buffer).also { read = it }) != -1) {
                    // Running byte total printed after each chunk of at most 1444 bytes.
                    byteRead += read
                    println(byteRead)
                    // 将读取的字节写入到输出流
                    outputStream.write(buffer, 0, read)
                }
                inputStream.close()
                outputStream.close()
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Deletes a file or a whole directory tree while holding LOCK. An empty path, or a path that
     * does not exist, counts as success, and a path that is neither a file nor a directory returns
     * false. For a directory, children are removed first and their own results are ignored. The
     * final result is whether the directory itself could be deleted, which fails if anything
     * inside remained.
     */
    fun deleteRecursively(path: String): Boolean {
        synchronized(LOCK) {
            if (!TextUtils.isEmpty(path)) {
                val file = File(path)
                if (!file.exists()) {
                    return true
                }
                if (file.isFile) {
                    return file.delete()
                }
                if (!file.isDirectory) {
                    return false
                }
                val files = file.listFiles()
                if (files != null) {
                    for (f in files) {
                        if (f.isFile) {
                            f.delete()
                        } else if (f.isDirectory) {
                            // Subdirectories are emptied depth-first before the parent's own
                            // delete below.
                            deleteRecursively(f.absolutePath)
                        }
                    }
                }
                return file.delete()
            }
            return true
        }
    }

    private fun getSaveDirectory(context: Context): String {
        // Android 11 and above use the app's own external Pictures folder, while older versions
        // use the top of shared external storage; both append /xtm.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath + "/xtm"
        } else {
            Environment.getExternalStorageDirectory().absolutePath + "/xtm"
        }
    }

    @SuppressLint("CheckResult")
    fun saveWithPermission(
        context: Context,
        imgUrl: String,
    ) {
        // Requires context to be a FragmentActivity, since these casts throw ClassCastException
        // otherwise. Saves immediately only when both write and read report PERMISSION_GRANTED.
        // Otherwise the prompt hands the choice to PermissionCallback, which keeps the two
        // statuses read here.
        val writeStatus = AppUtils.checkPermissionStatus((context as FragmentActivity), WRITE_EXTERNAL_STORAGE)
        val readStatus = AppUtils.checkPermissionStatus((context as Activity), READ_EXTERNAL_STORAGE)
        if (writeStatus == PackageManager.PERMISSION_GRANTED && readStatus == PackageManager.PERMISSION_GRANTED) {
            saveImageInBackground(context, imgUrl)
        } else {
            val hint = context.resources.getString(R.string.write_read_permissions_hint)
            DialogHelper.showPromptDialog(context, "申请存储权限", hint, "取消", "同意",
                PermissionCallback(writeStatus, readStatus, context, imgUrl)
            )
        }
    }

    /**
     * Listener for the permission prompt. It decides from the statuses captured before the dialog
     * opened rather than checking them again.
     */
    private class PermissionCallback(
        private val writeStatus: Int,
        private val readStatus: Int,
        private val context: Context,
        private val imgUrl: String,
    ) : DialogHelper.OnSelectListener {

        @SuppressLint("CheckResult")
        override fun onSelect(str: String) {
            // Only the "right" selection acts; any other string leaves without saving.
            if ("right" == str) {
                // If neither permission was reported as AppUtils.PERMISSION_DENIED, both are
                // requested at runtime. If either was, the app settings screen opens instead and
                // this path does not save.
                if (writeStatus != AppUtils.PERMISSION_DENIED && readStatus != AppUtils.PERMISSION_DENIED) {
                    val requesterWrite = RxPermissions(context as FragmentActivity)
                    // RxPermissions emits one combined value for the two permissions, true only
                    // when both are granted, so onPermissionResult receives a single flag.
                    requesterWrite
                        .request(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            READ_EXTERNAL_STORAGE)
                        .subscribe { granted ->
                            onPermissionResult(context, imgUrl, granted)
                        }
                } else {
                    context.startActivity(AppUtils.getAppSettingsIntent(context))
                }
            }
        }

        companion object {
            /**
             * Saves on grant or shows a denial toast, then stores the same flag under both
             * permission names in SpUtils. Code that later reads either key therefore sees the
             * outcome of the last request.
             */
            private fun onPermissionResult(context: Context, imgUrl: String, granted: Boolean) {
                if (granted) {
                    saveImageInBackground(context, imgUrl)
                } else {
                    // 权限被拒绝
                    Toast.makeText(context, "权限被拒绝", Toast.LENGTH_LONG).show()
                }
                //保存到sp
                SpUtils.getInstance().putBoolean(WRITE_EXTERNAL_STORAGE, granted)
                SpUtils.getInstance().putBoolean(READ_EXTERNAL_STORAGE, granted)
            }
        }
    }

    /**
     * Row values for a new MediaStore image entry. The file name serves as both title and display
     * name, and all three date columns get the same millisecond value. Orientation is 0, and the
     * file's absolute path and current size are stored.
     */
    fun buildMediaValues(file: File, currentTimeMillis: Long): ContentValues {
        return ContentValues().apply {
            this.put(MediaStore.MediaColumns.TITLE, file.name)
            this.put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            this.put(MediaStore.MediaColumns.MIME_TYPE, "image/*")
            this.put(MediaStore.MediaColumns.DATE_TAKEN, currentTimeMillis)
            this.put(MediaStore.MediaColumns.DATE_MODIFIED, currentTimeMillis)
            this.put(MediaStore.MediaColumns.DATE_ADDED, currentTimeMillis)
            this.put(MediaStore.MediaColumns.ORIENTATION, 0)
            this.put(MediaStore.MediaColumns.DATA, file.absolutePath)
            this.put(MediaStore.MediaColumns.SIZE, file.length())
        }
    }

    /**
     * Inserts imgFile into the external images table. On Android 10 and above, for apps targeting
     * Android 10 or higher, it also copies the file's bytes into the new entry through copyFileTo
     * and then updates the row with the same values. Returns true unless an exception reaches the
     * outer catch; an IOException during the copy is only printed and still yields true.
     */
    fun insertIntoMediaStore(imgFile: String?, context: Context): Boolean {
        return try {
            val resolver = context.contentResolver
            val queryFile = File(imgFile)
            val currentTimeMillis = System.currentTimeMillis()
            val insertInto = buildMediaValues(queryFile, currentTimeMillis)
            val insert = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, insertInto)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //Android 10 分区存储处理
                if (context.applicationInfo.targetSdkVersion >= Build.VERSION_CODES.Q) {
                    try {
                        // A null Uri from insert throws at the !! and, not being an IOException,
                        // is caught by the outer handler, giving false.
                        val openOutputStream = context.contentResolver.openOutputStream(insert!!)
                        if (openOutputStream != null) {
                            copyFileTo(imgFile, openOutputStream)
                        }
                        resolver.update(insert, insertInto, null, null)
                    } catch (ioException: IOException) {
                        ioException.printStackTrace()
                    }
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    private fun saveImageInBackground(
        context: Context,
        imgUrl: String,
    ) {
        // Builds a new one-shot stream on each call. downloadAndCopy runs on an IO thread, the
        // toast runs on the main thread, and errors are only printed.
        Observable
            .create { emitter: ObservableEmitter<File> ->
                downloadAndCopy(context, imgUrl, emitter)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ file -> showSavedToast(context, file) }, { error -> error.printStackTrace() })
    }
}
