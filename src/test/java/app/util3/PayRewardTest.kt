/*
 * Drives the reward flow under Robolectric. Each test opens the settings screen, taps an amount
 * and a pay button on the reward sheet, and lets the app place its order against a local XtmServer
 * whose base URL replaces the configured one. Outcomes are read from the latest recorded toast.
 * The Alipay path ends unpaid, the WeChat path reports the app as not installed, and a stopped
 * server yields the network failure toast. A pay response delivered straight to the WeChat entry
 * activity closes the sheet with thanks.
 */
package app.util3

import com.nordabex.xtm.home.HomeTestSupport
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import app.settings.AppConfig
import com.nordabex.xtm.R
import com.nordabex.xtm.databinding.SetUpAtBindingImpl
import com.nordabex.xtm.setup.at.SetUpAt
import com.nordabex.xtm.tapText
import com.nordabex.xtm.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.XtmServer
import tools.AppHolder
import com.tencent.mm.opensdk.channel.a.a as MMessageChecksum

/** Job 46: reward from Settings, pay-type choice, POST pay/wxpay | pay/alipay, and the pay SDKs' answers. */
@RunWith(RobolectricTestRunner::class)
class PayRewardTest {
    /**
     * A new server starts on a free port (0) before each test and stops in tearDown; one test
     * stops it early to make the order fail.
     */
    private lateinit var server: XtmServer
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every activity built here is collected so tearDown can take each one through pause, stop and
     * destroy before the server stops.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @Before
    fun setUp() {
        server = XtmServer.start(0)
        AppHolder.setApplication(app)
        ResourceUtils.init(app)
        AppConfig.baseUrl = server.baseUrl()
        // Clears the recorded toasts so the waits below end only on a toast shown by this test.
        ShadowToast.reset()
    }

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /**
     * Polls done until it holds, within the 10-second limit given to HomeTestSupport.idleUntil,
     * and fails the test with "timed out" when it never holds.
     */
    private fun idleUntil(done: () -> Boolean) = assertTrue("timed out", HomeTestSupport.idleUntil(10_000, done = done))

    /**
     * Picks the newest dialog that is still showing and contains the id, so buttons are found on
     * the custom-amount sheet as well as the reward sheet. last throws NoSuchElementException when
     * no dialog matches.
     */
    private fun shown(id: Int): Dialog =
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    /**
     * Goes through tap(), so the button must be visible and laid out, not merely present in the
     * dialog.
     */
    private fun click(id: Int) {
        com.nordabex.xtm.tap(shown(id).findViewById(id))
    }

    /** Settings → “鼓励”: the reward sheet. */
    private fun openReward(): SetUpAt {
        val activity = Robolectric.buildActivity(SetUpAt::class.java).setup().also { screens += it }.get()
        (activity.binding as SetUpAtBindingImpl).mboundView3.performClick()
        // Runs the work the click posted so the sheet is showing before shown() searches the
        // dialogs.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun rewardByAlipayEndsUnpaid() {
        openReward()
        // A preset amount is chosen first, then the channel button starts the order.
        click(R.id.tv_thirty)
        click(R.id.tv_pay_alipay)
        // The toast comes only after the order's round trip, so the test waits for it rather than
        // idling once.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("支付未完成.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rewardByWeChatSaysWeChatIsNotInstalled() {
        openReward()
        click(R.id.tv_eighteen)
        click(R.id.tv_pay_wechat)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("抱歉，您尚未安装微信！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun orderThatCannotReachTheServerIsTold() {
        openReward()
        // Stopping the server after the sheet is open but before the order makes the request fail.
        server.stop()
        click(R.id.tv_six)
        click(R.id.tv_pay_wechat)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun customAmountRefusesEmptyAndZeroAndEachButtonGoesToItsChannel() {
        openReward()
        click(R.id.tv_custom)
        // The price field lives in the dialog opened by the custom button, so that dialog is
        // looked up by the field's id.
        val price = shown(R.id.et_price).findViewById<EditText>(R.id.et_price)
        assertEquals("请输入打赏金额", price.hint.toString())
        tapText("微信支付")
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast())
        // "0" is refused with the same toast as an empty field.
        price.setText("0")
        ShadowToast.reset()
        tapText("支付宝支付")
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast())
        // Setting "05" reads back as "5", so the field drops the leading zero as the text is set.
        price.setText("05")
        assertEquals("5", price.text.toString())

        // Each reset before a channel tap makes the next assertion see that tap's toast, not the
        // earlier refusal.
        ShadowToast.reset()
        tapText("支付宝支付")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("支付未完成.", ShadowToast.getTextOfLatestToast())

        // The custom sheet is opened again with a valid 5 to check that the WeChat button leads to
        // its own channel.
        click(R.id.tv_custom)
        shown(R.id.et_price).findViewById<EditText>(R.id.et_price).setText("5")
        ShadowToast.reset()
        tapText("微信支付")
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("抱歉，您尚未安装微信！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun paidAnswerFromWeChatClosesTheRewardSheetWithThanks() {
        openReward()
        // Holds the reward sheet so the test can check that the pay answer closes it.
        val sheet = shown(R.id.tv_thirty)
        // The intent carries a PayResp with errCode 0 written into its extras, together with the
        // message extras addressed to this app's WeChat id.
        val content = "weixin://sendresp?appid=" + app.getString(R.string.wechat_id)
        val intent = Intent(app, WXPayEntryActivity::class.java)
            .putExtras(Bundle().also { PayResp().apply { errCode = 0 }.toBundle(it) })
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x28000000)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", MMessageChecksum.a(content, 0x28000000, "com.tencent.mm"))
        // Building the entry activity hands it the response, and the idle that follows lets the
        // app close the sheet and show its toast.
        Robolectric.buildActivity(WXPayEntryActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(sheet.isShowing)
        assertEquals("感谢你的支持，十分感谢", ShadowToast.getTextOfLatestToast())
    }
}
