package com.nordabex.xtm.setup

import android.Manifest
import android.os.Looper
import android.view.KeyEvent
import com.nordabex.xtm.R
import com.nordabex.xtm.setup.at.UpdatePhoneAt
import com.nordabex.xtm.setup.at.UserInfoAt
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 34: the user info screen. */
@RunWith(RobolectricTestRunner::class)
class UserInfoAtTest : SetupTestBase() {

    private fun open(): UserInfoAt {
        val activity = Robolectric.buildActivity(UserInfoAt::class.java).setup().get()
        assertTrue(idleUntil { activity.binding.etInput.text.toString() == "Ann" })
        return activity
    }

    @Test
    fun loadsTheProfileAndSavesTheChosenSex() {
        login()
        val activity = open()
        activity.binding.itemThird.performClick()
        dialogView<View>(R.id.ll_middle).performClick() // 男
        assertTrue(idleUntil { user().data?.sex == "1" })
        assertTrue(idleUntil { activity.viewModel?.userCenter?.value?.sex == "1" })
    }

    @Test
    fun hidingTheLocationSavesItAsHidden() {
        login()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = open()
        activity.binding.itemFirst.performClick()
        dialogView<View>(R.id.btn_three_option).performClick() // 隐藏所在地区
        assertTrue(idleUntil { user().data?.location_type == "2" })
        assertEquals("保密", user().data?.location)
    }

    @Test
    fun phoneRowOpensThePhoneChangeWithTheCurrentNumber() {
        login(phone = "13800000002")
        val activity = open()
        activity.binding.itemSecond.performClick()
        idle()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UpdatePhoneAt::class.java.name, next.component?.className)
        assertEquals("13800000002", next.getStringExtra("phone"))
    }

    @Test
    fun wechatRowWithoutWechatSaysSo() {
        login()
        open().binding.itemFourth.performClick()
        idle()
        assertEquals("您的手机没有该软件，请安装后重试！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changedNicknameIsSavedOnLeaving() {
        login()
        val activity = open()
        activity.binding.etInput.setText("Bob")
        activity.onBackPressed()
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals("Bob", user().data?.nike_name)
    }
}
