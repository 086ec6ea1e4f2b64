/*
 * errCode starts at -1, so a result that was never set never counts as success.
 */
package com.nordabex.xtm.bean

/**
 * EventBus: a payment ended; errCode 0 is success.
 */
class WxPayVO {
    var errCode: Int = -1
}
