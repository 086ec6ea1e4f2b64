package com.nordabex.xtm.bean

/**
 * One page of messages (`GET message`).
 */
class MessageListVO(val list: List<MessageList>? = null)
