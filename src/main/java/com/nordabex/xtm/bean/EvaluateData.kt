package com.nordabex.xtm.bean

/**
 * A row of an idea thread: type 1 the idea itself, 2 a reply.
 */
class EvaluateData(val type: Int, val commentBean: CommentItemVO)
