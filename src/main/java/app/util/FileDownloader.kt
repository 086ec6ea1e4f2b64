/*
 * Downloads a URL with a plain HTTP GET and streams the response body into a named file under a
 * given directory. It returns that file, or null after any exception. A separate helper wraps
 * URLDecoder for decoding text.
 */
package app.util

import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import java.net.URLDecoder

/**
 * 文件下载
 */
object FileDownloader {

    fun decodeText(text: String): String {
        // The single-argument decode uses the platform default charset, and a malformed % escape
        // throws IllegalArgumentException to the caller.
        return URLDecoder.decode(text)
    }


    /**
     * 下载文件
     * @param urlPath 远程文件路径
     * @param fileFullName 下载后的文件名
     * @param downloadDir 下载的目录
     * @return 下载后的文件，失败时为null
     */
    fun downloadFile(urlPath: String?, fileFullName: String, downloadDir: String): File? {
        try { // 统一资源
            // A null or malformed urlPath throws MalformedURLException here, so the method returns
            // null. A non-HTTP scheme such as file: fails the cast below with ClassCastException,
            // which the last clause catches.
            val url = URL(urlPath)
            // 连接类的父类，抽象类
            val urlConnection: URLConnection = url.openConnection()
            // http的连接类
            val httpURLConnection = urlConnection as HttpURLConnection

            // 设置请求方式
            httpURLConnection.setRequestMethod("GET")
            //设置字符编码
            httpURLConnection.setRequestProperty("Charset", "UTF-8")
            // 打开到此 URL 引用的资源的通信链接（如果尚未建立这样的连接）。
            httpURLConnection.connect()

            // For error statuses such as 404, inputStream throws an IOException, so no file is
            // created or touched for them.
            val bin = BufferedInputStream(httpURLConnection.inputStream)

            //判断文件目录是否存在
            val file_all_path = downloadDir + File.separatorChar + fileFullName
            val file = File(file_all_path)
            val parentFile = file.parentFile
            // mkdirs creates every missing directory level. Its result is unchecked, so a failure
            // shows up as an exception from FileOutputStream.
            if (parentFile != null && !parentFile.exists()) {
                parentFile.mkdirs()
            }
            // An existing file with the same name is truncated and overwritten.
            val out: OutputStream = FileOutputStream(file)

            val buf = ByteArray(1024)
            var x: Int // 本次读取的字节数
            // 开始读取
            while (bin.read(buf).also { x = it } != -1) {
                out.write(buf, 0, x)
            }
            bin.close()
            out.close()
            return file
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }
}
