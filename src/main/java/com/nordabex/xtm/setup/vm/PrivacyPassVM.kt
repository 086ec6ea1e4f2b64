/*
 * Runs a two-step PIN entry kept in firstPin. The first PIN is held and the field cleared for a
 * repeat. A matching repeat is stored through app.settings and switched on in UserStore before
 * finishEvent closes the screen, and a different repeat starts over.
 */
package com.nordabex.xtm.setup.vm

import androidx.lifecycle.MutableLiveData
import app.settings.UserStore
import app.util3.showToastValue
import com.weltatra.www.baselibrary.base.viewmodel.BaseViewModel
import command.BindingCommand
import command.BindingConsumer
import title.TitleColor
import title.TitleViewModel

/**
 * 设置隐私密码：输入一次，再输入一次确认，两次相同则保存并开启
 */
class PrivacyPassVM : BaseViewModel() {

    val titleViewModel = TitleViewModel(MutableLiveData(""), null, null, null, TitleColor.White)

    val labelText = MutableLiveData("请输入隐私密码")

    val pinText = MutableLiveData("")

    /** 第一次输入的密码，空表示还在第一步 */
    private var firstPin = ""

    /**
     * Receives the PIN text from the binding; pinText is set back to "" between steps so the field
     * starts empty each time.
     */
    val pinEnteredCommand = BindingCommand<CharSequence>(object : BindingConsumer<CharSequence> {
        override fun call(t: CharSequence) {
            if (firstPin.isEmpty()) {
                firstPin = t.toString()
                labelText.value = "请再次输入隐私密码"
                pinText.value = ""
            } else if (firstPin == t.toString()) {
                app.settings.setPrivacyPassword(firstPin)
                UserStore.setPrivacyPasswordEnabled(true)
                showToastValue { "隐私密码设置成功" }
                finishEvent.call()
            } else {
                firstPin = ""
                labelText.value = "请输入隐私密码"
                pinText.value = ""
                showToastValue { "两次输入的密码不一致，请重新输入" }
            }
        }
    })
}
