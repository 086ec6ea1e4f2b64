package com.nordabex.xtm.bean

/**
 * One page of moments (`GET forum`).
 */
class ForumVO(
    val list: MutableList<ForumItemVO>? = null,
    var total: String? = null
)
