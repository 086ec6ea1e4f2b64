/*
 * Contract for drawing a view's shape, setting its background and reporting corner rounding.
 */
package app.shape

import android.graphics.Canvas
import android.graphics.drawable.Drawable

interface ShapeDelegate {
    fun drawShape(canvas: Canvas?): Boolean
    fun applyBackground(drawable: Drawable)
    fun hasRadius(): Boolean
}
