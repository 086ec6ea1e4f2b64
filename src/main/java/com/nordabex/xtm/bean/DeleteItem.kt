package com.nordabex.xtm.bean

/**
 * EventBus: an idea was deleted.
 */
class DeleteItem(val index: Int, val commentId: String)
