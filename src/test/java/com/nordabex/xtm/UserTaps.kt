/*
 * Helpers that act on views the way a user would. Each one idles the main looper before looking at
 * views, so pending layout and posted work are done first. Taps refuse views that are not shown or
 * have no size. tapText chains shownText into tap, and type taps a field before committing its
 * characters one at a time.
 */
package com.nordabex.xtm

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Taps as a user does: the view must be shown and laid out with a size; the touch lands on it or,
 * when it takes no clicks, on the first view holding it that does.
 */
fun tap(view: View) {
    // Idles first so a view that was just made visible has been laid out and has a size.
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("not shown to the user: $view", view.isShown && view.width > 0 && view.height > 0)
    var target: View? = view
    // Climbs to the nearest clickable ancestor; when none is clickable, the view itself is
    // clicked.
    while (target != null && !target.isClickable) target = target.parent as? View
    (target ?: view).performClick()
    // Runs the work the click posted before the caller checks the result.
    shadowOf(Looper.getMainLooper()).idle()
}

/** The shown view under [root] that reads [text] exactly (the latest dialog by default). */
fun shownText(text: String, root: View = ShadowDialog.getLatestDialog().window!!.decorView): View {
    shadowOf(Looper.getMainLooper()).idle()
    // Searches depth-first through shown views only, so nothing under a hidden parent is returned;
    // the first match in child order wins.
    fun find(v: View): View? = when {
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(root) ?: throw AssertionError("“$text” is not shown")
}

/** Taps the shown view that reads [text] (in the latest dialog by default). */
fun tapText(text: String, root: View = ShadowDialog.getLatestDialog().window!!.decorView) = tap(shownText(text, root))

/** Taps [field] and types [text] into it one key at a time through its input connection, as the keyboard does. */
fun type(field: EditText, text: String) {
    tap(field)
    val input = field.onCreateInputConnection(EditorInfo())!!
    // One commit per character, so filters and watchers see each keystroke separately.
    text.forEach { input.commitText(it.toString(), 1) }
    shadowOf(Looper.getMainLooper()).idle()
}

/** How many rows of [list] a user sees at once: shown, laid out with a height, within the list's height. */
fun rowsSeen(list: ViewGroup): Int {
    shadowOf(Looper.getMainLooper()).idle()
    // Counts the children whose span overlaps the list's height: top above the list's bottom edge
    // and bottom below zero.
    return (0 until list.childCount).map { list.getChildAt(it) }
        .count { it.isShown && it.height > 0 && it.top < list.height && it.bottom > 0 }
}
