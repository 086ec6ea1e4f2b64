/*
 * Draws its own PIN boxes in place of the normal EditText text. The box count comes from the
 * layout's android:maxLength, and a length filter caps input at that count. onDraw splits the
 * width into that many outlined boxes, each with one centred character. A watcher reports the
 * entry whenever an edit leaves it exactly full.
 */
package com.weltatra.www.baselibrary.weight.verification

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A code/PIN field drawn as one box per character (android:maxLength boxes, 4 by default). When
 * every box is filled the [OnPinEnteredListener] gets the whole entry.
 */
class PinEntryEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface OnPinEnteredListener {
        fun onPinEntered(str: CharSequence)
    }

    /**
     * Only the raw XML attribute set is read, so a maxLength that comes from a style, or no
     * maxLength at all, gives 4.
     */
    private val pinLength: Int =
        attrs?.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 4) ?: 4

    private var listener: OnPinEnteredListener? = null

    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.GRAY
    }

    init {
        filters = arrayOf(InputFilter.LengthFilter(pinLength))
        isCursorVisible = false
        setBackgroundResource(0)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Only an exactly full entry is reported, and deleting a character and typing it
                // again reports once more.
                if (s.length == pinLength) {
                    listener?.onPinEntered(s.toString())
                }
            }
        })
    }

    fun setOnPinEnteredListener(listener: OnPinEnteredListener?) {
        this.listener = listener
    }

    /**
     * super.onDraw is never called, so the EditText's own text and cursor do not appear, and
     * everything visible is drawn here.
     */
    override fun onDraw(canvas: Canvas) {
        val text = text ?: ""
        val boxWidth = width.toFloat() / pinLength
        // Reuses the view's own text paint, so characters keep the configured text size and
        // colour.
        val textPaint = paint.apply { color = currentTextColor; textAlign = Paint.Align.CENTER }
        // Centres the glyphs vertically: with height 100, ascent -30 and descent 8, the baseline
        // is 50 + 11 = 61.
        val baseline = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2
        for (i in 0 until pinLength) {
            val left = i * boxWidth
            // Each box is inset 4 px. A width of 400 with 4 boxes gives 100 px boxes, and the
            // first spans 4 to 96.
            canvas.drawRect(left + 4, 4f, left + boxWidth - 4, height - 4f, boxPaint)
            if (i < text.length) {
                canvas.drawText(text, i, i + 1, left + boxWidth / 2, baseline, textPaint)
            }
        }
    }
}
