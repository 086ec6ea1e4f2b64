/*
 * Shows the update_phone_at layout with an UpdatePhoneVM built by a factory that receives the
 * phone string. readIntentExtras copies the "phone" extra into a field, and provideViewModel
 * passes that field to UpdatePhoneVMFactory. For this to work, the extras must be read before the
 * view model is requested; otherwise the factory gets the empty default.
 */
package com.nordabex.xtm.setup.at

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.databinding.UpdatePhoneAtBinding
import com.nordabex.xtm.setup.vm.UpdatePhoneVM

class UpdatePhoneAt : BaseInjectActivity<UpdatePhoneAtBinding, UpdatePhoneVM>(){
    var phone = ""
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.update_phone_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun provideViewModel(): UpdatePhoneVM {
        val factory = UpdatePhoneVM.UpdatePhoneVMFactory(phone)
        // ViewModelProvider returns the existing instance for this activity when there is one, so
        // the factory's phone value matters only when the view model is first created.
        return ViewModelProvider(this, factory)[UpdatePhoneVM::class.java]
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        intent.extras?.let {
            // A missing key gives the text "null" through toString, not an empty string.
            phone = it.getString("phone").toString()
        }
    }

    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    override fun getCachedView(res: Int): View? {
        return viewCache[res] ?: findViewById<View>(res)?.also { viewCache[res] = it }
    }
    override fun clearViewCache() = viewCache.clear().run { }
}
