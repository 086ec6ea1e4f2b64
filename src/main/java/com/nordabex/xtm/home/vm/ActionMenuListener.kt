/*
 * Maps each numbered entry of the detail screen's action menu to work on the shared DetailVM.
 * Delete, block and privacy change first open a confirm dialog, and that dialog's listener makes
 * the vm call; collect, unfavor, report, share, edit and pin act at once. Every branch reads the
 * vm's current context, forumItem, forumId, privacyType and iconList at the moment of the tap, and
 * each listener it builds keeps the same vm. An option outside 1 to 9 does nothing.
 */
package com.nordabex.xtm.home.vm

import android.app.Activity
import android.os.Bundle
import app.settings.UserStore
import app.util3.DialogHelper
import app.util3.ShareHelper
import com.google.gson.Gson
import com.nordabex.xtm.bean.EditRightDetailVO
import com.nordabex.xtm.home.at.PublishInsAt

/**
 * The listener holds the vm itself rather than copies of its fields, so each tap sees the vm's
 * latest state.
 */
class ActionMenuListener(private val vm: DetailVM) :
    ShareHelper.ShareOptionListener {

    override fun onOptionSelected(option: Int) {
        when (option) {
            1 -> {
                val activity = vm.context as Activity
                // The confirm label passed here must equal the string DeleteConfirmListener
                // matches on, or confirming does nothing.
                DialogHelper.showReportDialogShort(
                    activity,
                    "确定要删除这条瞬间吗？",
                    "",
                    "确定删除",
                    "不删了",
                    "",
                    DeleteConfirmListener(vm)
                )
            }

            2 -> {
                // A collection_flag of 2 is treated as not yet collected, so the tap collects. Any
                // other value cancels, and so does a null item, because null == 2 is false.
                if (vm.forumItem.value?.collection_flag == 2) {
                    vm.collectForum()
                } else {
                    vm.cancelCollectForum()
                }
            }

            3 -> {
                vm.unfavorForum(vm.forumId)
            }

            4 -> {
                vm.reportForum(vm.forumId)
            }

            5 -> {
                val activity = vm.context as Activity
                // The confirm label must match the string BlockConfirmListener checks before it
                // sends the block.
                DialogHelper.showReportDialogShort(
                    activity,
                    "拉黑后将无法看到Ta的其他瞬间",
                    "",
                    "确定拉黑",
                    "忍忍算了",
                    "",
                    BlockConfirmListener(vm)
                )
            }

            6 -> {

                // These are vals without initializers, so every branch of the when below must
                // assign both exactly once.
                val leftButtonText: String
                val rightButton2Text: String
                // Offer the two privacy types other than the current one
                when (vm.privacyType) {
                    "1" -> {
                        leftButtonText = "设为公开只读"
                        rightButton2Text = "设为完全私密"
                    }

                    "2" -> {
                        leftButtonText = "设为完全公开"
                        rightButton2Text = "设为完全私密"
                    }

                    "3" -> {
                        leftButtonText = "设为完全公开"
                        rightButton2Text = "设为公开只读"
                    }

                    else -> {
                        // An unknown privacyType leaves both option labels empty, so
                        // PrivacyChoiceListener matches neither of them.
                        leftButtonText = ""
                        rightButton2Text = ""
                    }
                }

                val activity = vm.context as Activity
                // These button texts are the labels PrivacyChoiceListener maps back to codes.
                // Example: privacyType "2" offers 设为完全公开 (code "1") and 设为完全私密 (code "3").
                DialogHelper.showReportDialogShort(
                    activity,
                    "更改已发布瞬间的类型",
                    leftButtonText,
                    rightButton2Text,
                    "取消",
                    "",
                    PrivacyChoiceListener(vm)
                )
            }

            7 -> {
                val activity = vm.context as Activity
                // A null item passes a null id to the share sheet.
                ShareHelper.showShareSelect(activity, vm.forumItem.value?.id)
            }

            8 -> {
                // UserStore.editForum holds an EditRightDetailVO as JSON. A null or empty value
                // skips this whole branch, and the parsed object is kept on vm.editRightVo.
                UserStore.editForum?.takeIf { it != "" }?.let {
                    vm.editRightVo = Gson().fromJson(it, EditRightDetailVO::class.java)
                    // An edit_right_type of 1 opens the editor directly. Any other value shows the
                    // edit-right dialog, and its EditPublishListener opens the same editor on
                    // position 0.
                    if (vm.editRightVo?.edit_right_type == 1) {
                        // These extras must stay in step with the ones EditPublishListener builds.
                        val bundle = Bundle().apply {
                            putStringArrayList("iconList", ArrayList(vm.iconList))
                            putString("forum_content", vm.forumItem.value?.forum_content)
                            putString("privacy_type", vm.forumItem.value?.privacy_type)
                            putString("forum_id", vm.forumItem.value?.id)
                        }
                        vm.startActivity(PublishInsAt::class.java, bundle)
                    } else {
                        val activity = vm.context as Activity
                        vm.dialog = ShareHelper.createEditRightDialog(
                            activity,
                            vm,
                            vm.wxApi,
                            2,
                            vm.editRightVo,
                            EditPublishListener(vm)
                        )
                    }
                }
            }

            9 -> {
                // Toggle pinning: 1 pins, 2 unpins
                vm.updateForumType(
                    vm.forumItem.value?.id, if (vm.forumItem.value?.pin_type == 1) {
                        2
                    } else {
                        1
                    }
                )
            }
        }
    }
}
