package com.nordabex.xtm.bean

/**
 * EventBus: a moment was deleted. type 1 square, 2 home list, 3 search/history (matched by id).
 */
class DeleteForumList(val position: Int, val type: Int, val id: String = "")
