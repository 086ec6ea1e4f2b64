/*
 * Builds a settings row by inflating set_menu_releative_layout into itself. Its icon, line and
 * title are filled from the XML attributes once, at construction.
 */
package com.nordabex.xtm.weight

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.nordabex.xtm.R

/**
 * One row of the settings page: icon, title and a dividing line under it.
 */
class SetMenuItemView(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    /**
     * Only the two-argument constructor exists, so rows are made from layout XML, where attrs is
     * given.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.set_menu_releative_layout, this, true)
        // Icon, line and title come from the SetMenuItemView styleable at indices 2, 3 and 4.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetMenuItemView)
        val icon = typedArray.getResourceId(2, 0)
        // 0 means the attribute is unset; the layout's own image then stays.
        if (icon != 0) {
            findViewById<ImageView>(R.id.iv_menu_icon).setImageResource(icon)
        }
        // The line shows unless the attribute is set to false.
        findViewById<View>(R.id.v_menu_extra).visibility = if (typedArray.getBoolean(3, true)) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_menu_name).text = typedArray.getString(4)
        typedArray.recycle()
    }
}
