/*
 * Saves one image from vm.iconList through ImageSaver.saveWithPermission when the save label is
 * chosen.
 */
package com.nordabex.xtm.home.vm

import android.app.Activity
import app.util3.DialogHelper
import app.util3.ImageSaver

class SaveAlbumChoiceListener(
    private val activity: Activity,
    private val vm: DetailVM,
    private val position: Int
) : DialogHelper.OnSelectListener {
    override fun onSelect(option: String) {
        when (option) {
            "保存到相册" -> {
                // position is read against vm.iconList only at tap time, so it must still be a
                // valid index then.
                ImageSaver.saveWithPermission(activity, vm.iconList[position])
            }
        }
    }
}
