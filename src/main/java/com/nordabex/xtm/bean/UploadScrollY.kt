package com.nordabex.xtm.bean

/**
 * EventBus: the home list scrolled by [offset].
 */
class UploadScrollY(val offset: Int)
