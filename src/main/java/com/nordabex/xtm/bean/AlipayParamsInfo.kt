package com.nordabex.xtm.bean

/**
 * The order string to hand to Alipay (`POST pay/alipay`).
 */
class AlipayParamsInfo(val alipay: String = "")
