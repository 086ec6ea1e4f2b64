package com.nordabex.xtm.bean

/**
 * code: "1" my moments, "2" followed moments.
 */
class LoadMoreInfo(val isNoLoadMore: Boolean, val code: String)
