/*
 * Opens the publish screen pre-filled for editing when share option 0 is picked, and other option
 * numbers do nothing. The item's images, text, privacy type and id travel in a Bundle under fixed
 * keys, which the receiving screen must read by the same names.
 */
package com.nordabex.xtm.home.vm

import android.os.Bundle
import com.nordabex.xtm.bean.ForumItemVO
import com.nordabex.xtm.home.at.PublishInsAt
import app.util3.ShareHelper

class SquareVMEditOptionListener(
    private val iconList: List<String>,
    private val vo: ForumItemVO,
    private val vm: SquareVM
) : ShareHelper.ShareOptionListener {
    override fun onOptionSelected(option: Int) {
        if (option == 0) {
            val bundle = Bundle()
            // The list is copied into an ArrayList because the Bundle method accepts only that
            // type.
            bundle.putStringArrayList("iconList", ArrayList(iconList))
            bundle.putString("forum_content", vo.forum_content)
            bundle.putString("privacy_type", vo.privacy_type)
            bundle.putString("forum_id", vo.id)
            vm.startActivity(PublishInsAt::class.java, bundle)
        }
    }
}
