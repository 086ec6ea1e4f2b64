/*
 * Gives each tab its text, which setTabData reads once when it builds the tab views.
 */
package com.weltatra.www.baselibrary.weight.flyco

/** One tab of a [CommonTabLayout]. */
interface CustomTabEntity {
    val tabTitle: String
}
