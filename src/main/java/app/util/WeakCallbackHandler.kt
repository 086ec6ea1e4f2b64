/*
 * A main-thread Handler that forwards each message to a Handler.Callback held only weakly. Once
 * the listener has been garbage-collected, messages are dropped without effect.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.os.Message
import java.lang.ref.WeakReference

class WeakCallbackHandler(listener: Handler.Callback?) : Handler(Looper.getMainLooper()) {
    var callbackRef: WeakReference<Callback>? = null
    override fun handleMessage(msg: Message) {
        callbackRef?.also {
            it.get()?.also { callback ->
                callback.handleMessage(msg)
            }
        }
    }

    init {
        callbackRef = WeakReference(listener)
    }
}
