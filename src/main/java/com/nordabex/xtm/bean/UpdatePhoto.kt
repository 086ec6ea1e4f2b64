package com.nordabex.xtm.bean

/**
 * EventBus: the picture at [postion] was removed in the viewer.
 */
class UpdatePhoto(val postion: Int, val url: String)
