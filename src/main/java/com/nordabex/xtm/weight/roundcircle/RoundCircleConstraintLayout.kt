/*
 * Clips the layout and its children to a rounded rectangle through the view outline: the provider
 * builds it from the view's current size, and clipToOutline applies it.
 */
package com.nordabex.xtm.weight.roundcircle

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * A ConstraintLayout whose content is clipped to rounded corners.
 */
class RoundCircleConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * 12dp in pixels, e.g. 36px at density 3.
     */
    private val radius = 12 * context.resources.displayMetrics.density

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius)
            }
        }
        clipToOutline = true
    }
}
