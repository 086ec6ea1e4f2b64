package com.nordabex.xtm.bean

/**
 * The user's profile (`GET user/{uid}`). location is a [CityVO] JSON when location_type is "1";
 * "2" hides it. sex: "1" male, "2" female, "3" undisclosed; sexInfo is its label, set locally.
 */
class UserCenterVO(
    val nike_name: String? = null,
    val location: String? = null,
    val location_type: String? = null,
    var sex: String = "",
    var sexInfo: String? = null,
    val user_pic: String? = null,
    val phone: String? = null,
    val wx_name: String? = null
)
