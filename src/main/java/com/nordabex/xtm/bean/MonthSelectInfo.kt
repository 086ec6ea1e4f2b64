/*
 * Holds one month entry with a selection flag and a count string that can change.
 */
package com.nordabex.xtm.bean

class MonthSelectInfo(val month: String, var isSelect: Boolean, var count: String)
