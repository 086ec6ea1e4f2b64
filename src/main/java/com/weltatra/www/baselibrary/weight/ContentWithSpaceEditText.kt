/*
 * Reformats phone input after each edit. The watcher strips all spaces, puts one back before the
 * fourth and the eighth digit, and writes the result only when it differs from the current text.
 * init registers the watcher only when the input class is phone, so other fields are never
 * touched.
 */
package com.weltatra.www.baselibrary.weight

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * An EditText that, for phone input (android:inputType="phone"), groups the digits as typed into
 * "138 1234 5678". Readers strip the spaces again. Other input types are left as typed.
 */
class ContentWithSpaceEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val phoneWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable) {
            val digits = s.filter { it != ' ' }
            val spaced = StringBuilder()
            digits.forEachIndexed { i, c ->
                if (i == 3 || i == 7) spaced.append(' ')
                spaced.append(c)
            }
            if (spaced.toString() != s.toString()) {
                // The watcher detaches itself while rewriting, or replace would fire
                // afterTextChanged again from inside itself. The cursor is then moved to the end.
                removeTextChangedListener(this)
                s.replace(0, s.length, spaced)
                setSelection(length())
                addTextChangedListener(this)
            }
        }
    }

    init {
        if (inputType and InputType.TYPE_MASK_CLASS == InputType.TYPE_CLASS_PHONE) {
            addTextChangedListener(phoneWatcher)
        }
    }
}
