package com.weltatra.www.baselibrary.bean

/** The months before and after a given year/month (1-based months). */
data class PreviousNextYearMonthInfo(
    var previousYear: Int = 0,
    var previousMonth: Int = 0,
    var nextYear: Int = 0,
    var nextMonth: Int = 0
)
