/*
 * Every property has a non-null default, so a message that lacks any part still builds, with empty
 * nested objects instead of null. ActionUser holds the acting user's sex and name, both defaulting
 * to empty strings.
 */
package com.nordabex.xtm.bean

/**
 * One message row: who acted ([action_user]) on which moment ([forum]) or idea ([comment], [at_comment]).
 * msg_type: "1" followed, "3" agreed with a moment, "5" agreed with an idea, "8" new idea, "9" reply.
 */
class MessageList(
    val msg_type: String = "",
    val msg_date: String = "",
    val action_user: ActionUser = ActionUser(),
    val forum: ForumItemVO = ForumItemVO(),
    val comment: CommentDetail = CommentDetail(),
    val at_comment: CommentDetail = CommentDetail()
) {
    class ActionUser(
        val sex: String = "",
        val forum_nike_name: String = ""
    )
}
