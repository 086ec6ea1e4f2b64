/*
 * Holds a year, month and day as strings, and any of them may be null.
 */
package com.nordabex.xtm.bean

class DateTimeInfo(val year: String?, val month: String?, val day: String?)
