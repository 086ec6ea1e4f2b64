/*
 * Activity for the message screen, backed by a `MessageVM` built through its factory. `initView`
 * first prompts about notification permission when notifications are disabled. It then connects
 * the `SmartRefreshLayout` to the view model's refresh, load-more and no-more-data events, and
 * finally posts `UpdateEvent(5)` on the default EventBus. `openNotificationSettings` tries the
 * app's notification settings page and falls back to the app details page.
 */
package com.nordabex.xtm.home.at

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.bean.UpdateEvent
import com.nordabex.xtm.databinding.MessageAtBinding
import com.nordabex.xtm.home.vm.MessageVM
import org.greenrobot.eventbus.EventBus
import app.util3.DialogHelper

class MessageAt : BaseInjectActivity<MessageAtBinding, MessageVM>() {
    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.message_at

    }

    /**
     * The factory receives this activity, and `ViewModelProvider` returns the same instance across
     * configuration changes.
     */
    override fun provideViewModel(): MessageVM? {
        val factory = MessageVM.MessageVMFactory(this)
        return ViewModelProvider(this, factory).get(MessageVM::class.java)
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        super.initView()

        // The prompt appears only while notifications are disabled, and settings open only when
        // the dialog reports "right".
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            DialogHelper.showPromptDialog(this, "通知权限说明", resources.getString(R.string.notification_hint),
                "取消", "确定", object : DialogHelper.OnSelectListener {
                    override fun onSelect(option: String) {
                        if (option == "right") openNotificationSettings()
                    }
                })
        }

        // The emitted values are ignored; any emission simply ends the refresh or load-more
        // animation. All observers stop with the activity lifecycle.
        viewModel?.finishRefreshEvent?.observe(this,
            Observer { finishRefresh ->
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()

            })

        viewModel?.finishLoadMoreEvent?.observe(this,
            Observer { finishLoadMore ->
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMore()

            })
        // Two observers share this event. This one ends loading with the no-more-data state on
        // every emission, and the next one sets the flag from the value, skipping null.
        viewModel?.noMoreDataEvent?.observe(this,
            Observer { setNoMoreData ->
                findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadMoreWithNoMoreData()
            })

        viewModel?.noMoreDataEvent?.observe(this,
            Observer<Boolean?> { finishEvent: Boolean? ->
                if (finishEvent != null) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).setNoMoreData(finishEvent)
                }

            })
        // Posted on each `initView` call, after the observers are attached.
        EventBus.getDefault().post(UpdateEvent(5))
    }

    fun openNotificationSettings(){
        val intent = Intent()
        // `startActivity` throws when no activity handles the action. The catch branch reuses the
        // same intent, so the earlier extras stay on it alongside the new action and data.
        try {
            intent.action = android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, packageName)
            intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID, applicationInfo.uid)

            intent.putExtra("app_package", packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS";
            intent.putExtra("package", packageName)
            intent.data = Uri.fromParts("package", packageName, null)
            startActivity(intent)
        }
    }
}
