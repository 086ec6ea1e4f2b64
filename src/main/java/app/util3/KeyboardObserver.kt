/*
 * Each attach adds one layout listener. On every layout pass it compares the window's visible
 * bottom with the root view's height. The shown flag makes it report each change once rather than
 * on every pass.
 */
package app.util3

import android.app.Activity
import android.graphics.Rect
import android.view.View

/**
 * Watches the activity's content view for the soft keyboard: a visible area shrunk by more than a
 * quarter of the screen counts as the keyboard shown.
 */
object KeyboardObserver {

    interface KeyboardListener {
        /** [visibleBottom]: the bottom of the area left visible above the keyboard. */
        fun onKeyboardShown(visibleBottom: Int)

        /** [distance]: how far the visible area grew back. */
        fun onKeyboardHidden(distance: Int)
    }

    fun attach(activity: Activity, listener: KeyboardListener) {
        val root = activity.window.decorView.findViewById<View>(android.R.id.content)
        // Each attach gets its own state, captured by its listener; lastBottom is the visible
        // bottom at the moment the keyboard opened.
        var shown = false
        var lastBottom = 0
        root.viewTreeObserver.addOnGlobalLayoutListener {
            val rect = Rect()
            root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = root.rootView.height
            val keyboardHeight = screenHeight - rect.bottom
            // Screen 2000 px with visible bottom 1200: 800 > 500, so shown is reported with 1200;
            // when the bottom returns to 2000, hidden is reported with 800.
            if (keyboardHeight > screenHeight / 4) {
                if (!shown) {
                    shown = true
                    lastBottom = rect.bottom
                    listener.onKeyboardShown(rect.bottom)
                }
            } else if (shown) {
                shown = false
                listener.onKeyboardHidden(rect.bottom - lastBottom)
            }
        }
    }
}
