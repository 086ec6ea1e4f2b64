/*
 * Asks Android's media scanner to index one file path. The constructor connects, the connection
 * callback starts the scan, and completion disconnects before notifying the optional listener.
 */
package fileutils

import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri

class MediaScanner(context: Context?, private val path: String, private val listener: ScanFinishListener?) : MediaScannerConnection.MediaScannerConnectionClient {
    private val connection: MediaScannerConnection = MediaScannerConnection(context, this)

    init {
        this.connection.connect()
    }

    override fun onMediaScannerConnected() {
        // A null MIME type lets the scanner infer the type from the file extension.
        this.connection.scanFile(this.path, null)
    }

    override fun onScanCompleted(path: String, uri: Uri?) {
        this.connection.disconnect()
        if (null != this.listener) {
            this.listener.onScanFinish()
        }
    }

    interface ScanFinishListener {
        fun onScanFinish()
    }
}
