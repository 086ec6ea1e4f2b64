/*
 * Pairs a page number with a position inside that page.
 */
package com.nordabex.xtm.bean

class DataIndexVO(val pageNum: Int, val position: Int)
