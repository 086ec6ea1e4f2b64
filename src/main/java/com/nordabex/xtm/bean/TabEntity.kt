package com.nordabex.xtm.bean

import com.weltatra.www.baselibrary.weight.flyco.CustomTabEntity

/**
 * One tab of the home screen.
 */
class TabEntity(override val tabTitle: String) : CustomTabEntity
