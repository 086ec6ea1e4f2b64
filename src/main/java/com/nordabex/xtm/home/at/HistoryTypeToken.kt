/*
 * Captures the type MutableList<String> so Gson can parse stored history JSON into it.
 */
package com.nordabex.xtm.home.at

import com.google.gson.reflect.TypeToken

class HistoryTypeToken : TypeToken<MutableList<String>>() {
}
