/*
 * Shows the settings screen, opens the feedback screen, and sends the user to the app's store page
 * when the view model fires logoutEvent. The screen subscribes to EventBus in initView and
 * unsubscribes in onDestroy. A night-mode event sets UserStore's restart flag and recreates the
 * page. Both the return icon and the hardware back key check that flag, so after a recreate they
 * start MainActivity instead of simply finishing.
 */
package com.nordabex.xtm.setup.at

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.widget.Toast
import androidx.lifecycle.Observer
import app.settings.UserStore
import com.nordabex.xtm.BR
import com.nordabex.xtm.R
import com.nordabex.xtm.base.view.BaseInjectActivity
import com.nordabex.xtm.bean.UploadSystemNightMode
import com.nordabex.xtm.databinding.SetUpAtBinding
import com.nordabex.xtm.home.at.MainActivity
import com.nordabex.xtm.setup.vm.SetUpVM
import android.view.View
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
设置界面
 */
class SetUpAt : BaseInjectActivity<SetUpAtBinding, SetUpVM>() {
    private val feedBack: View get() = findViewById(R.id.feedBack)
    private val icon_return: View get() = findViewById(R.id.icon_return)


    override fun getLayoutId(savedInstanceState: Bundle?): Int {
        return R.layout.set_up_at
    }

    override fun getViewModelId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        super.initView()
        //注册事件
        EventBus.getDefault().register(this)
        feedBack.setOnClickListener { startActivity(Intent(this, FeedBackAt::class.java)) }
        viewModel?.logoutEvent?.observe(this, Observer {
            try {
                // Builds a market: URI for this app's own package. If no installed app handles it,
                // startActivity throws and the catch shows a toast.
                val uri = Uri.parse("market://details?id=" + getPackageName())
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (e: Exception) {
                Toast.makeText(this, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show()
                e.printStackTrace()
            }
        })
        icon_return.setOnClickListener {
            // The flag is cleared before MainActivity is started, so a later return goes back to
            // plain finish(). This branch does not finish the activity itself.
            if (UserStore.isRestart()) {
                UserStore.setRestart(false)
                startActivity(Intent(this, MainActivity::class.java))
                overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
            } else {
                finish()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (UserStore.isRestart()) {
                    UserStore.setRestart(false)
                    startActivity(Intent(this, MainActivity::class.java))
                    overridePendingTransition(R.anim.slide_in_from_left, R.anim.slide_out_to_right);
                } else {
                    finish()
                }
                // Returning true consumes the back key, so the default back handling does not also
                // run; every other key goes to super.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    //收到夜间模式变更事件时重建页面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun uploadSystemNightMode(bean: UploadSystemNightMode) {
        // The flag is set before recreate() so that the rebuilt page's return and back handlers
        // route to MainActivity.
        UserStore.setRestart(true)
        recreate()
    }
}
