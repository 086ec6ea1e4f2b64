package com.nordabex.xtm.bean

/**
 * ct: the date (yyyyMMdd, or yyyyMM for a year query); count: moments on it.
 */
class ForumDateBean(
    val ct: String = "",
    val count: String = "0"
)
