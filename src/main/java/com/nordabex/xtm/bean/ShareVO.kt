package com.nordabex.xtm.bean

/**
 * A WeChat mini-program share.
 */
class ShareVO(
    val logo: String = "",
    val title: String? = null,
    val content: String? = null,
    val path: String? = null
)
