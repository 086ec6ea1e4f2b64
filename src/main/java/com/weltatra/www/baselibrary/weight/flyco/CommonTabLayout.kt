/*
 * Builds one equally weighted TextView per tab entity and keeps their styles in step with
 * currentTab, since setting currentTab restyles every child. A tap on another tab moves the
 * selection and reports onTabSelect, and a tap on the current tab reports onTabReselect. Setting
 * currentTab from code restyles the tabs without notifying the listener. setTabData rebuilds the
 * children but keeps currentTab, so an index beyond the new tab count leaves every tab unselected.
 */
package com.weltatra.www.baselibrary.weight.flyco

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.weltatra.www.baselibrary.R

/**
 * A row of text tabs, one per [CustomTabEntity]. The current tab is shown bold, dark by day and
 * light at night. Tapping a tab makes it current and tells the [OnTabSelectListener].
 */
class CommonTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: OnTabSelectListener? = null

    var currentTab = 0
        set(value) {
            field = value
            updateTabStyles()
        }

    init {
        orientation = HORIZONTAL
    }

    fun setTabData(tabEntities: ArrayList<CustomTabEntity>) {
        removeAllViews()
        tabEntities.forEachIndexed { position, entity ->
            val tab = TextView(context).apply {
                text = entity.tabTitle
                gravity = Gravity.CENTER
                setOnClickListener {
                    if (currentTab != position) {
                        // currentTab is assigned before the listener runs, so the styles are
                        // already updated when it is told.
                        currentTab = position
                        listener?.onTabSelect(position)
                    } else {
                        listener?.onTabReselect(position)
                    }
                }
            }
            // A width of zero with weight 1 splits the row equally among the tabs.
            addView(tab, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        updateTabStyles()
    }

    fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        this.listener = listener
    }

    private fun updateTabStyles() {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).apply {
                val selected = i == currentTab
                setTextColor(if (selected) ContextCompat.getColor(context, R.color.tab_text_selected) else Color.parseColor("#999999"))
                typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
            }
        }
    }
}
