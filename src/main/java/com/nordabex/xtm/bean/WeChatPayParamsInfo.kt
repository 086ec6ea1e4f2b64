package com.nordabex.xtm.bean

/**
 * The order to hand to WeChat Pay (`POST pay/wxpay`).
 */
class WeChatPayParamsInfo(
    val appid: String = "",
    val partnerid: String = "",
    val prepayid: String = "",
    val noncestr: String = "",
    val timestamp: String = "",
    val `package`: String = "",
    val sign: String = ""
)
