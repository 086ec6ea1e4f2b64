/*
 * Static file helpers reached through the companion object. They copy a file into a directory,
 * recreate an empty file after removing an existing one, ensure directories exist, map blank paths
 * to null and choose a cache directory. createFileByPath runs through getFileByPath and then
 * createFile, which relies on createOrExistsDir to prepare the parent directory. Failures are
 * reported as false with a printed stack trace, not thrown.
 */
package fileutils

import android.content.Context
import android.os.Environment
import android.text.TextUtils

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class FileUtils {

    init {
        // Every construction attempt throws, so callers can only use the companion functions.
        throw UnsupportedOperationException("u can't instantiate me...")
    }

    companion object {

        /**
         * 复制文件到 targetPath + fileName
         *
         * @return `true`: 复制成功<br></br>`false`: 复制失败
         */
        fun copyFile(resourceFile: File?, targetPath: String, fileName: String): Boolean {
            if (resourceFile == null || TextUtils.isEmpty(targetPath)) {
                return false
            }
            val fileDir = File(targetPath)
            // A plain file sitting at targetPath is deleted; in all other cases mkdirs runs, which
            // returns false without error when the directory already exists.
            if (fileDir.exists() && !fileDir.isDirectory) {
                fileDir.delete()
            } else {
                try {
                    fileDir.mkdirs()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

            // The two strings are joined directly, so targetPath needs a trailing separator:
            // "/data/a/" + "b.png" gives "/data/a/b.png", but "/data/a" + "b.png" gives
            // "/data/ab.png".
            val targetFile = File(targetPath + fileName)
            // An existing target is removed, and FileOutputStream below creates the file again in
            // any case.
            if (targetFile.exists()) {
                targetFile.delete()
            } else {
                try {
                    targetFile.createNewFile()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            try {
                val inChannel = FileInputStream(resourceFile).channel
                val outChannel = FileOutputStream(targetFile).channel
                // Copies the source channel from position 0 up to its current size into the target
                // channel.
                inChannel.transferTo(0, inChannel.size(), outChannel)
                try {
                    inChannel.close()
                    outChannel.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                // The result is true once the transfer returns, even if closing a channel threw.
                return true
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                return false
            } catch (e: IOException) {
                e.printStackTrace()
                return false
            }

        }

        /**
         * 创建文件
         *
         * @param file 文件
         * @return `true`: 创建成功<br></br>`false`: 创建失败
         */
        fun createFile(file: File?): Boolean {
            // Null input yields false. A bare name such as "a.txt" has no parentFile, so
            // createOrExistsDir receives null and the result is also false.
            if (file == null) return false
            // 文件存在并且删除失败返回false
            if (file.exists() && !file.delete()) return false
            // 创建目录失败返回false
            return if (!createOrExistsDir(file.parentFile)) false else try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }

        }

        /**
         * 创建文件
         *
         * @param filePath 文件路径
         * @return `true`: 创建成功<br></br>`false`: 创建失败
         */
        fun createFileByPath(filePath: String?): Boolean {
            return createFile(getFileByPath(filePath))
        }

        /**
         * 判断目录是否存在，不存在则判断是否创建成功
         *
         * @param file 文件
         * @return `true`: 存在或创建成功<br></br>`false`: 不存在或创建失败
         */
        fun createOrExistsDir(file: File?): Boolean {
            // 如果存在，是目录则返回true，是文件则返回false，不存在则返回是否创建成功
            return file != null && if (file.exists()) file.isDirectory else file.mkdirs()
        }

        /**
         * 根据文件路径获取文件
         *
         * @param filePath 文件路径
         * @return 文件
         */
        fun getFileByPath(filePath: String?): File? {
            // The filePath == null check adds no case, because isSpace already returns true for
            // null; it lets the compiler treat filePath as non-null in File(filePath).
            return if (isSpace(filePath) || filePath == null) null else File(filePath)
        }

        /**
         * 判断字符串是否为null或全为空格
         *
         * @param s 待校验字符串
         * @return `true`: null或全空格<br></br> `false`: 不为null且不全空格
         */
        fun isSpace(s: String?): Boolean {
            if (s == null) return true
            // An empty string skips the loop and counts as blank. For example, " \t" returns true
            // and " a" returns false.
            var i = 0
            val len = s.length
            while (i < len) {
                if (!Character.isWhitespace(s[i])) {
                    return false
                }
                ++i
            }
            return true
        }

        /**
         * 获取缓存目录，外部存储可用时使用外部缓存目录
         */
        fun getDiskCacheDir(context: Context): File? {

            // externalCacheDir can be null on Android, which is why the result is nullable.
            return if (isExternalStorageMounted()) {
                context.externalCacheDir
            } else context.cacheDir
        }

        fun isExternalStorageMounted(): Boolean {
            // Only MEDIA_MOUNTED counts here, so read-only external storage falls back to the
            // internal cache directory.
            return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
        }
    }
}
