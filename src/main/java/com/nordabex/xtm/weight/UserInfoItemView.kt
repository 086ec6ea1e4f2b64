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
 * One row of the user-info page: icon, name, its value and a dividing line, read from the
 * SetMenuItemView styleable like the settings rows.
 */
class UserInfoItemView(
    context: Context, attrs: AttributeSet
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.user_info_item_layout, this, true)
        // Hint, icon, line and title at indices 1, 2, 3 and 4.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SetMenuItemView)
        findViewById<TextView>(R.id.tv_menu_content).text = typedArray.getString(1)
        val icon = typedArray.getResourceId(2, 0)
        if (icon != 0) {
            findViewById<ImageView>(R.id.iv_menu_icon).setImageResource(icon)
        }
        findViewById<View>(R.id.divider).visibility = if (typedArray.getBoolean(3, true)) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_menu_name).text = typedArray.getString(4)
        typedArray.recycle()
    }

    /** Shows the row's value, e.g. the user's sex or phone. */
    fun setContent(text: String?) {
        findViewById<TextView>(R.id.tv_menu_content).text = text
    }
}
