package com.nordabex.xtm.bean

/**
 * EventBus: type 1 moment published/edited (isModify: patch its text), 2 comments changed, 3 idea
 * list changed, 4 reload user info, 5 messages read.
 */
class UpdateEvent(val type: Int, val isModify: Boolean = false)
