/*
 * month is a read-only alias that returns yearMonth itself, so the two always agree.
 */
package com.nordabex.xtm.bean

/**
 * A day of the history calendar: yearMonth holds the two-digit month (also read as [month]), date
 * the day key, count the moments on it.
 */
class YearMonthInfo(val yearMonth: String, val date: String, val count: String) {
    val month: String?
        get() = yearMonth
}
