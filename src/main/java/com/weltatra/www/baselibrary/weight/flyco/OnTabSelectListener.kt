/*
 * A pair of callbacks for tab taps, each given the zero-based index of the tapped tab.
 */
package com.weltatra.www.baselibrary.weight.flyco

/** Told when a tab of a [CommonTabLayout] is tapped: a new one, or the current one again. */
interface OnTabSelectListener {
    fun onTabSelect(position: Int)
    fun onTabReselect(position: Int)
}
