/*
 * Holds at most one navigator. Assigning a new one detaches the old one, replaces the child views
 * and then attaches the new one.
 */
package com.weltatra.www.baselibrary.weight.magicIndicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * A container for one [IPagerNavigator]: setting [navigator] shows it (a navigator that is a View
 * fills the container).
 */
class MagicIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var navigator: IPagerNavigator? = null
        set(value) {
            // Reassigning the same navigator does nothing, so it is not detached and added again.
            if (field === value) return
            field?.onDetachFromMagicIndicator()
            field = value
            removeAllViews()
            // A navigator that is not a View is still attached but adds nothing to the screen, and
            // null just empties the container.
            if (value is View) {
                addView(value, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            }
            value?.onAttachToMagicIndicator()
        }
}
