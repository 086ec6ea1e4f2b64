/*
 * Starts WXPayEntryActivity and WXEntryActivity with intents built like those WeChat sends back,
 * and checks what each does: the payment screen posts a WxPayVO on the default EventBus and
 * closes, showing a toast on errCode -1, and the mini-program screen closes. The test registers
 * itself on EventBus around each test so onPay collects every WxPayVO posted.
 */
package com.nordabex.xtm.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.nordabex.xtm.R
import com.nordabex.xtm.bean.WxPayVO
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelpay.PayResp
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import com.tencent.mm.opensdk.channel.a.a as MMessageChecksum

/** Job 26: the activities the WeChat app answers to after a payment or a mini-program launch. */
@RunWith(RobolectricTestRunner::class)
class PayWxEntryTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for every test, so this holds only that test's posts.
     */
    private val posted = mutableListOf<WxPayVO>()

    @Subscribe
    fun onPay(vo: WxPayVO) {
        posted.add(vo)
    }

    @Before
    fun setUp() {
        // Registered before any entry screen is built, because the post is already checked right
        // after setup.
        EventBus.getDefault().register(this)
    }

    @After
    fun tearDown() {
        // Unregistered so EventBus keeps no reference to a finished test instance.
        EventBus.getDefault().unregister(this)
    }

    /** The intent the WeChat app sends to {package}.wxapi.{name}, in the SDK's own message form. */
    private fun fromWeChat(name: String, resp: BaseResp): Intent {
        // The content names the app's own wechat_id, and the checksum extra is MMessageChecksum.a
        // over this content, sdkVersion and the sender's package, the same three values the intent
        // carries.
        val content = "weixin://sendresp?appid=" + app.getString(R.string.wechat_id)
        val sdkVersion = 0x28000000
        // The target is the {package}.wxapi.{name} class; the response's fields go in as extras
        // through toBundle.
        val intent = Intent().setClassName(app.packageName, app.packageName + ".wxapi." + name)
            .putExtras(Bundle().also { resp.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", MMessageChecksum.a(content, sdkVersion, "com.tencent.mm"))
        // The entry activity must resolve and be exported, since another app starts it.
        assertTrue(app.packageManager.resolveActivity(intent, 0)!!.activityInfo.exported)
        return intent
    }

    private fun start(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    @Test
    fun payResultIsPostedAndTheScreenCloses() {
        // errCode 0 is posted as it came, and the screen finishes.
        val activity = start(fromWeChat("WXPayEntryActivity", PayResp().apply { errCode = 0 }))
        assertEquals(0, posted.single().errCode)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun badSignatureIsToldAndStillPosted() {
        // errCode -1 shows this toast, and the result is still posted.
        start(fromWeChat("WXPayEntryActivity", PayResp().apply { errCode = -1 }))
        assertEquals("支付失败，数字签名不正确!", ShadowToast.getTextOfLatestToast())
        assertEquals(-1, posted.single().errCode)
    }

    @Test
    fun miniProgramAnswerClosesTheEntryScreen() {
        val activity = start(fromWeChat("WXEntryActivity", WXLaunchMiniProgram.Resp().apply { errCode = 0 }))
        assertTrue(activity.isFinishing)
    }
}
