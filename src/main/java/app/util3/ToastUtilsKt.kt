/*
 * Shows toasts, either on a given context or on the application from AppHolder, with text from a
 * lambda or a string resource and a short duration by default.
 */
package app.util3

import android.content.Context
import android.widget.Toast
import tools.AppHolder

fun Context.showToastInContext(duration: Int = Toast.LENGTH_SHORT, value: () -> String) {
    Toast.makeText(this, value(), duration).show()
}

fun showToastValue(duration: Int = Toast.LENGTH_SHORT, value: () -> String?) {
    Toast.makeText(AppHolder.getApplication(), value(), duration).show()
}

fun showToastById(res: Int, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(AppHolder.getApplication(), ResourceUtils.getString(res), duration).show()
}
