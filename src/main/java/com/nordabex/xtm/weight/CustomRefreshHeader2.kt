/*
 * A text-only refresh header. The constructor places one centred TextView with vertical padding,
 * and setTitleText is the only way its text changes. Nothing in this class reacts to the pull
 * state, so every state shows the same title.
 */
package com.nordabex.xtm.weight

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * A pull-down header that shows one fixed title for every state, e.g. "阅读上一条" on a square
 * page; the page sets it with [setTitleText].
 */
class CustomRefreshHeader2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshHeader {

    private val titleView = TextView(context).apply {
        gravity = Gravity.CENTER
        textSize = 14f
    }

    init {
        // 16dp in pixels, e.g. 32px at density 2, used above and below the title.
        val padding = (16 * resources.displayMetrics.density).toInt()
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_IN_PARENT)
        })
        setPadding(0, padding, 0, padding)
    }

    fun setTitleText(text: String) {
        titleView.text = text
    }
}
