package com.nordabex.xtm.bean

/**
 * The poster of a moment (`GET forumImg/{id}`); empty while it is being made.
 */
class ShareDetail(val share_img: String? = null)
