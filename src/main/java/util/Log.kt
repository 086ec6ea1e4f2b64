/*
 * A thin wrapper over android.util.Log.d with a fixed tag and a volatile switch, on by default, so
 * a change made on one thread is seen on all of them.
 */
package util

/**
 * Switchable debug log: with logging disabled nothing is written.
 */
object Log {
    private const val TAG = "xtm"

    @Volatile
    private var enabled = true

    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    @JvmStatic
    fun debug(msg: String) {
        if (enabled) android.util.Log.d(TAG, msg)
    }
}
