package com.nordabex.xtm.bean

/**
 * The right to modify a published moment: edit_right_type 1 = owned.
 */
class EditRightDetailVO(
    var edit_right_type: Int = 0,
    val edit_right_price: String? = null,
    val edit_right_note: String? = null
)
