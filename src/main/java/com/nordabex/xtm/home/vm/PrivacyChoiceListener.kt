/*
 * Maps a privacy label chosen in ActionMenuListener's dialog back to its code and sends that code
 * through vm.updatePrivacy.
 */
package com.nordabex.xtm.home.vm

import app.util3.DialogHelper

class PrivacyChoiceListener(private val vm: DetailVM) :
    DialogHelper.OnSelectListener {
    // Privacy types: "1" fully public, "2" public read-only, "3" fully private
    override fun onSelect(option: String) {
        // The cancel label and the empty labels match no branch, so choosing them changes nothing.
        when (option) {
            "设为公开只读" -> {
                vm.updatePrivacy("2")
            }

            "设为完全公开" -> {
                vm.updatePrivacy("1")
            }

            "设为完全私密" -> {
                vm.updatePrivacy("3")
            }
        }
    }
}
