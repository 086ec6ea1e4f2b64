/*
 * A process-wide holder for one Application reference, read by code such as UserSession that needs
 * a Context but has none. Calling setApplication again replaces the reference.
 */
package tools

import android.app.Application

/**
 * The application, set once by XtmApp.onCreate, for code that has no Context of its own.
 */
object AppHolder {
    private var application: Application? = null

    @JvmStatic
    fun setApplication(app: Application) {
        application = app
    }

    /** Throws IllegalStateException when read before setApplication. */
    @JvmStatic
    fun getApplication(): Application =
        application ?: throw IllegalStateException("AppHolder.setApplication was not called")
}
