package com.nordabex.xtm.bean

/**
 * Login answer: the session token, the user id (open_id) and whether this is the first login.
 */
class LoginVO(
    val token: String? = null,
    val open_id: String? = null,
    val first_type: Boolean? = null
)
