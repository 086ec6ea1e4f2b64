/*
 * Base for shape delegates that read a host view's enabled flag, border width, four corner radii,
 * background and visibility from styled attributes during construction. The background is kept
 * both as a Drawable and as a Bitmap, and applyBackground later replaces the two together.
 * Subclasses supply the styleable array and the index table, and override drawShape, which here
 * only returns true.
 */
package app.view

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.shape.ShapeDelegate

abstract class ViewShapeDelegate(
    view: View,
    context: Context,
    attributeSet: AttributeSet?,
    attrs: IntArray,
    attrIndex: IntArray
) : ShapeDelegate {
    val hostView: View

    var isEnabled: Boolean = false
    var isVisible: Boolean = true
    var borderWidth: Float = 0F
    var radiusTopLeft: Float = 0F
    var radiusTopRight: Float = 0F
    var radiusBottomLeft: Float = 0F
    var radiusBottomRight: Float = 0F
    var background: Drawable? = null
    var backgroundBitmap: Bitmap? = null

    init {
        this.hostView = view
        // The property initializers above run before this block because they are declared earlier.
        // If they were moved below it, they would reset the XML values to their defaults.
        initAttributes(context, attributeSet, attrs, attrIndex)
    }

    override fun drawShape(canvas: Canvas?): Boolean {
        return true
    }

    override fun applyBackground(drawable: Drawable) {
        background = drawable
        // The bitmap ends up null when the drawable has no intrinsic size, because bitmap creation
        // then throws and is caught.
        backgroundBitmap = drawableToBitmap(drawable)
    }

    override fun hasRadius(): Boolean {
        // A single rounded corner is enough; for example, only radiusBottomLeft = 8 gives true.
        return radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomRight > 0 || radiusBottomLeft > 0
    }


    fun getViewRect(): RectF {
        // Width and height are 0 until the host view has been laid out.
        return RectF(0F, 0F, hostView.width.toFloat(), hostView.height.toFloat())
    }


    /**
     * Drawable 对象装换成Bitmap对象
     */
    fun drawableToBitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }
        if (drawable is BitmapDrawable) {
            // The drawable's own bitmap is returned rather than a copy, so both refer to the same
            // pixels.
            return drawable.bitmap
        }
        try {
            var bitmap: Bitmap
            bitmap = if (drawable is ColorDrawable) {
                // A color fills uniformly, so a 2x2 bitmap is enough; setBounds below stretches
                // the color over it.
                Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
            } else {
                // Drawables with no intrinsic size report -1 here, which makes createBitmap throw;
                // the catch below then returns null.
                Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888
                )
            }
            val canvas = Canvas(bitmap)
            // Bounds must match the bitmap, or draw paints nothing or only part of it.
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    // attrIndex 依次为: 启用、边框宽度、左上/右上/右下/左下圆角、背景色、背景图、可见
    fun initAttributes(
        context: Context,
        attributeSet: AttributeSet?,
        attrs: IntArray,
        attrIndex: IntArray
    ) {
        val array: TypedArray = context.obtainStyledAttributes(attributeSet, attrs)
        isEnabled = array.getBoolean(attrIndex[0], false)
        // getDimensionPixelOffset truncates to whole pixels; for example, 4.7px becomes 4.
        borderWidth = array.getDimensionPixelOffset(attrIndex[1], 0)
            .toFloat()
        radiusTopLeft = array.getDimensionPixelOffset(attrIndex[2], 0)
            .toFloat()
        radiusTopRight = array.getDimensionPixelOffset(attrIndex[3], 0)
            .toFloat()
        radiusBottomRight =
            array.getDimensionPixelOffset(attrIndex[4], 0)
                .toFloat()
        radiusBottomLeft =
            array.getDimensionPixelOffset(attrIndex[5], 0)
                .toFloat()

        // A missing color yields 0, fully transparent, so a transparent ColorDrawable is the
        // starting background.
        val backgroundColor = array.getColor(attrIndex[6], 0)
        background = ColorDrawable(backgroundColor)
        backgroundBitmap = drawableToBitmap(background)
        // A background drawable, when present, overrides the color and its bitmap.
        if (array.hasValue(attrIndex[7])) {
            background = array.getDrawable(attrIndex[7])
            backgroundBitmap = drawableToBitmap(background)
        }
        isVisible = array.getBoolean(attrIndex[8], true)
        // recycle returns the TypedArray for reuse, so it must not be read after this line.
        array.recycle()
    }

}
