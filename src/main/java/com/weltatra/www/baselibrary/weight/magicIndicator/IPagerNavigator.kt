/*
 * Hooks a navigator receives when a MagicIndicator installs it or replaces it.
 */
package com.weltatra.www.baselibrary.weight.magicIndicator

/** What a [MagicIndicator] shows: a navigator, told when it is attached and detached. */
interface IPagerNavigator {
    fun onAttachToMagicIndicator()
    fun onDetachFromMagicIndicator()
}
