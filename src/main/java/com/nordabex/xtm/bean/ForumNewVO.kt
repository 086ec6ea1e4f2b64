package com.nordabex.xtm.bean

/**
 * One square page: the moment and a preview of the next one.
 */
class ForumNewVO(
    val item: ForumItemVO,
    val next_nick_name: String?,
    val next_last_login_time: String?,
    val next_forum_content: String?,
    val next_user_sex: String?
)
