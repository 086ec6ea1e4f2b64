package com.weltatra.www.baselibrary.network

/**
 * The envelope of every server answer: `{ "success": true, "code": "200", "msg": "SUCCESS", "data": {...} }`.
 * `code` is a numeric string; "1100" means the session is no longer valid.
 */
data class IResponse<T>(
    val success: Boolean = false,
    val code: String? = null,
    val msg: String? = null,
    val data: T? = null
)
