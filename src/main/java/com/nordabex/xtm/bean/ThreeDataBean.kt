package com.nordabex.xtm.bean

/**
 * The WeChat sign-in result: the union id and the WeChat name.
 */
class ThreeDataBean(
    val unionid: String = "",
    val name: String = ""
)
