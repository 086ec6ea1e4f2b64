/*
 * Chains onto the default uncaught-exception handler. init installs a handler that saves a log
 * file and then, in a finally block, passes the crash to whatever handler was installed before.
 */
package crash

import android.app.Application
import java.io.File
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes the stack trace of an uncaught exception to files/crash/ before handing it on to the
 * handler that was installed before.
 */
object CrashHandlerUtils {

    fun init(app: Application) {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            try {
                save(app, thread, error)
            } finally {
                previous?.uncaughtException(thread, error)
            }
        }
    }

    private fun save(app: Application, thread: Thread, error: Throwable) {
        val dir = File(app.filesDir, "crash")
        dir.mkdirs()
        // File names have one-second resolution, so two crashes within the same second write to
        // the same file.
        val name = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(Date())
        PrintWriter(File(dir, "crash-$name.log")).use {
            it.println("thread: ${thread.name}")
            error.printStackTrace(it)
        }
    }
}
