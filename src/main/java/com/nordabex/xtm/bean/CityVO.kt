package com.nordabex.xtm.bean

/**
 * A located city: x longitude, y latitude. Stored and sent to the server as JSON, so the field
 * names are its wire format.
 */
class CityVO(
    var x: Double = 0.0,
    var y: Double = 0.0,
    var city: String? = null,
    var code: Int = 0,
    var province: String? = null
)
