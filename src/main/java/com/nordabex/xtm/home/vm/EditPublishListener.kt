/*
 * Opens PublishInsAt prefilled with the item's images, text, privacy type and id when position 0
 * of the edit-right dialog is chosen. Any other position does nothing.
 */
package com.nordabex.xtm.home.vm

import android.os.Bundle
import app.util3.ShareHelper
import com.nordabex.xtm.home.at.PublishInsAt

class EditPublishListener(private val vm: DetailVM) :
    ShareHelper.ShareOptionListener {
    override fun onOptionSelected(position: Int) {
        when (position) {
            0 -> {
                val bundle = Bundle().apply {
                    // vm.iconList is copied into a new ArrayList because putStringArrayList
                    // accepts only an ArrayList.
                    putStringArrayList("iconList", ArrayList(vm.iconList))
                    putString("forum_content", vm.forumItem.value?.forum_content)
                    putString("privacy_type", vm.forumItem.value?.privacy_type)
                    putString("forum_id", vm.forumItem.value?.id)
                }
                vm.startActivity(PublishInsAt::class.java, bundle)
            }
        }
    }
}
