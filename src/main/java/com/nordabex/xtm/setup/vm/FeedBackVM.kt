/*
 * Sends user feedback. submit() trims the fields bound to the form and stops with a toast when the
 * content is blank or the network is down. Otherwise it posts a content/contact/user_id map
 * through ShareService, with the request bound to this ViewModel's lifecycle. On success the
 * screen is told to close through closeEvent; on failure the server's error message is shown.
 */
package com.nordabex.xtm.setup.vm

import androidx.lifecycle.MutableLiveData
import api.ShareDataSource
import api.ShareService
import app.settings.UserStore
import app.util2.AppUtils
import app.util3.showToastById
import app.util3.showToastValue
import com.nordabex.xtm.R
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import com.weltatra.www.baselibrary.binding.event.SingleLiveEvent
import com.weltatra.www.baselibrary.network.IResponse
import command.BindingCommand
import exception.ApiException
import rx.bindLifecycle
import subscriber.BaseSubscriber

/**
 * 用户反馈：内容 + 联系方式，提交 POST feedback
 */
class FeedBackVM : BaseViewModel() {

    private val repository = ShareService(ShareDataSource())

    /** 联系方式 */
    val contact = MutableLiveData("")

    /** 反馈内容 */
    val content = MutableLiveData("")

    /** 提交成功后关闭页面 */
    val closeEvent = SingleLiveEvent<Unit>()

    val mOnSubmitClickCommand = BindingCommand<Unit> { submit() }

    fun submit() {
        // Trimmed first, so content of only spaces counts as empty and is never sent.
        val text = content.value.orEmpty().trim()
        if (text.isEmpty()) {
            showToastValue { "请输入反馈内容" }
            return
        }
        if (!AppUtils.isNetworkAvailable()) {
            showToastById(R.string.network_error_info)
            return
        }
        // Contact is optional and may go as an empty string; user_id is empty when UserStore has
        // no id.
        val map = mapOf(
            "content" to text,
            "contact" to contact.value.orEmpty().trim(),
            "user_id" to UserStore.getId().orEmpty()
        )
        repository.postFeedback(map)
            .bindLifecycle(this)
            .subscribe(object : BaseSubscriber<IResponse<Unit>>() {
                override fun onFailure(e: ApiException) {
                    showToastValue { e.errorMessage }
                }

                override fun onSuccess(data: IResponse<Unit>) {
                    showToastValue { "感谢你的反馈" }
                    closeEvent.call()
                }
            })
    }
}
