/*
 * Robolectric tests for UserInfoAt. Profiles are first written through the API client to the
 * XtmServer, then the screen is opened and its rows checked. Changes to sex and location are saved
 * back to the server. The phone row passes the current number to UpdatePhoneAt. The WeChat row
 * tries to bind when unbound and offers unbinding when bound. An edited nickname is saved on
 * leaving.
 */
package com.nordabex.xtm.setup

import android.Manifest
import android.view.View
import android.widget.TextView
import api.ShareDataSource
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.CityVO
import com.nordabex.xtm.shownText
import com.nordabex.xtm.tapText
import com.google.gson.Gson
import com.nordabex.xtm.setup.at.UpdatePhoneAt
import com.nordabex.xtm.setup.at.UserInfoAt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 34: the user info screen. */
@RunWith(RobolectricTestRunner::class)
class UserInfoAtTest : SetupTestBase() {

    private fun open(): UserInfoAt {
        val activity = launch(UserInfoAt::class.java)
        // Waiting for the nickname that login stored makes sure the profile has loaded before any
        // row is read.
        assertTrue(idleUntil { activity.binding.etInput.text.toString() == "Ann" })
        return activity
    }

    @Test
    fun rowsShowTheProfileAndTheChosenSex() {
        login(phone = "13912340031")
        val city = Gson().toJson(CityVO(114.05, 22.54, "深圳市", 0, "广东省"))
        val api = ShareDataSource().api
        // Sex 1, plus a JSON CityVO as location with location_type 1, replaces what login wrote;
        // the rows below show these values.
        api.putUrl("user/$uid", mapOf("edit_type" to "3", "nike_name" to "Ann", "sex" to "1",
            "location" to city, "location_type" to "1", "user_pic" to "")).blockingFirst()
        // Setting other_unique_key and wx_name is what fills the WeChat row.
        api.putUrl("user/$uid", mapOf("edit_type" to "2", "other_unique_key" to "wx-1", "wx_name" to "AnnWx")).blockingFirst()
        val activity = open()
        // Sex code 1 is shown as the label 男.
        shownText("男", activity.binding.itemThird)
        shownText("深圳市", activity.binding.itemFirst)
        shownText("13912340031", activity.binding.itemSecond)
        shownText("AnnWx", activity.binding.itemFourth)

        tapText("性别", activity.window.decorView)
        tapText("女")
        shownText("女", activity.binding.itemThird)
        // The choice is saved on the server as code 2.
        assertTrue(idleUntil { user().data?.sex == "2" })
        // the profile reloaded from the server has no label, only the code
        assertTrue(idleUntil { activity.viewModel?.userCenter?.value?.sexInfo == null })
        // The row still shows the label after the reload, so the screen maps the code itself.
        shownText("女", activity.binding.itemThird)
    }

    @Test
    fun hidingTheLocationSavesItAsHidden() {
        login()
        // Granted permissions keep the location flow from asking for them.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val activity = open()
        tapText("所在地区", activity.window.decorView)
        tapText("隐藏所在地区")
        // Hiding saves location_type 2 with the hidden marker text as location, and the row shows
        // that same text.
        assertTrue(idleUntil { user().data?.location_type == "2" })
        assertEquals("保密", user().data?.location)
        shownText("保密", activity.binding.itemFirst)
    }

    @Test
    fun phoneRowOpensThePhoneChangeWithTheCurrentNumber() {
        login(phone = "13800000002")
        val activity = open()
        tapText("手机号", activity.window.decorView)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(UpdatePhoneAt::class.java.name, next.component?.className)
        assertEquals("13800000002", next.getStringExtra("phone"))
    }

    @Test
    fun wechatRowBindsOnlyWhenUnbound() {
        login()
        val unbound = open()
        tapText("微信", unbound.window.decorView)
        // While unbound, a tap tries to start WeChat login, which fails here and shows a toast.
        assertEquals("您的手机没有该软件，请安装后重试！", ShadowToast.getTextOfLatestToast())

        ShareDataSource().api.putUrl("user/$uid", mapOf("edit_type" to "2", "other_unique_key" to "wx-1", "wx_name" to "AnnWx")).blockingFirst()
        // A new instance is opened so that it loads the bound state from the server.
        val bound = open()
        tapText("微信", bound.window.decorView)
        assertEquals("解绑微信登录", dialogView<TextView>(R.id.tv_title).text.toString())
    }

    @Test
    fun changedNicknameIsSavedOnLeaving() {
        login()
        val activity = open()
        activity.binding.etInput.setText("Bob")
        // Back saves the changed nickname before the screen finishes, and then the server holds
        // the new name.
        activity.onBackPressed()
        assertTrue(idleUntil { activity.isFinishing })
        assertEquals("Bob", user().data?.nike_name)
    }
}
