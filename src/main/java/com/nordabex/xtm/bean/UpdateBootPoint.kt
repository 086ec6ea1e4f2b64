/*
 * Carries a page position together with a float offset value.
 */
package com.nordabex.xtm.bean

class UpdateBootPoint(val position: Int, val positionOffset: Float)
