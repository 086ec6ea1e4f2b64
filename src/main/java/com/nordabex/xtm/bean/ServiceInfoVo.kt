/*
 * Every field has a default, so a response that lacks any key still yields an object. If ad_info
 * is missing, it falls back to an AdInfo whose close right is false and whose end time is 0.
 */
package com.nordabex.xtm.bean

/**
 * Home status (`GET service/{uid}`): unread messages, last visit (epoch seconds), home text, the
 * edit right and the ad-close right; also posted on EventBus.
 */
class ServiceInfoVo(
    val msg_count: Int = 0,
    val last_login_time: Long = 0L,
    val home_text: String? = null,
    val edit_right_detail: EditRightDetailVO? = null,
    val ad_info: AdInfo = AdInfo(),
    val ad_content: String? = null
) {
    class AdInfo(
        val adCloseRight: Boolean = false,
        /** End of the ad-close right, epoch seconds. */
        val adTime: Long = 0L
    )
}
