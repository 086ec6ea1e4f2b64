/*
 * Drives the author's own moment in DetailAt through its title-bar menu under Robolectric, with a
 * fresh XtmServer for each test. openOwnMoment signs in and publishes one moment over HTTP. It
 * writes the token and user id into UserStore, then builds the activity and waits until the view
 * model has loaded the item. menu taps the title icon and then an option; shown and click act on
 * the newest showing dialog that contains a given view. Every activity built is kept in screens so
 * tearDown can end it before the server stops.
 */
package com.nordabex.xtm.home.at

import com.nordabex.xtm.home.HomeTestSupport
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.settings.UserStore
import app.util3.RewardAdManager
import com.google.gson.Gson
import com.nordabex.xtm.R
import com.nordabex.xtm.tap
import com.nordabex.xtm.bean.EditRightDetailVO
import com.nordabex.xtm.databinding.ActivityDetailAtBindingImpl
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
import java.time.Duration

/** From an own moment's menu in DetailAt: poster share (job 25), rewarded ad (job 47), buy-out (job 46). */
@RunWith(RobolectricTestRunner::class)
class PayDetailMenuTest {
    private lateinit var server: XtmServer
    private lateinit var token: String
    private lateinit var forumId: String
    /**
     * Holds the controllers of every activity built here, so tearDown can end each one and no
     * activity outlives its test.
     */
    private val screens = ArrayList<ActivityController<*>>()
    private val application = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = HomeTestSupport.startApp()
        // The ad manager is process-wide: start from the failure count of a fresh app.
        RewardAdManager::class.java.getDeclaredField("errorCount").apply { isAccessible = true }
            .setInt(RewardAdManager.instance, 0)
        // Clears earlier toasts so getTextOfLatestToast stays null until this test shows one; the
        // waits on a non-null toast rely on that.
        ShadowToast.reset()
    }

    @After
    fun tearDown() {
        // Ends each screen in lifecycle order (pause, stop, destroy) before the server is stopped.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    private fun http(method: String, path: String, form: Map<String, String>, token: String? = null) =
        HomeTestSupport.http(server, method, path, form, token)

    /** Signs up, publishes one moment and opens it in DetailAt as its author. */
    private fun openOwnMoment(): DetailAt {
        val phone = "13800000009"
        val login = HomeTestSupport.signIn(server, phone)
        val uid = login["open_id"].asString
        token = login["token"].asString
        // The content goes both as plain text and as a one-element JSON array of text blocks.
        http("POST", "forum", mapOf("user_id" to uid, "privacy_type" to "1", "forum_content" to "poster",
            "forum_content_json" to "[{\"content_type\":\"text\",\"content_detail\":\"poster\"}]"), token)
        // Reads the user's list with list_type 1 and takes its only entry. single() fails the test
        // if publishing left none or more than one, so forumId is the moment just published.
        forumId = http("GET", "forum", mapOf("list_type" to "1", "page" to "1", "user_id" to uid), token)["data"]
            .asJsonObject["list"].asJsonArray.single().asJsonObject["id"].asString
        // The session goes into UserStore before the activity is built, so DetailAt opens as the
        // moment's author.
        UserStore.setAccessToken(token)
        UserStore.setId(uid)
        val intent = Intent(application, DetailAt::class.java)
            .putExtras(Bundle().apply { putString("id", forumId); putInt("type", 2); putInt("position", 0) })
        val at = Robolectric.buildActivity(DetailAt::class.java, intent).setup().also { screens += it }.get()
        // setup() returns before the detail request finishes. Waiting for forumItem keeps menu()
        // from tapping a title bar that is not yet bound to the moment.
        idleUntil { at.viewModel?.forumItem?.value != null }
        return at
    }

    /**
     * Gives the shared helper a 10 000 ms limit and passes step through to it; a false result
     * fails with "timed out".
     */
    private fun idleUntil(step: Duration? = null, done: () -> Boolean) =
        assertTrue("timed out", HomeTestSupport.idleUntil(10_000, step, done = done))

    /**
     * Several dialogs may be recorded. last picks the newest one that is still showing and
     * contains id, so a dismissed sheet is never chosen; if none matches it throws
     * NoSuchElementException.
     */
    private fun shown(id: Int): Dialog =
        ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(id) != null }

    private fun click(id: Int) {
        tap(shown(id).findViewById(id))
    }

    private fun menu(at: DetailAt, option: Int) {
        // The cast reaches moduleTitle on the generated binding implementation, and its icon opens
        // the menu sheet.
        tap((at.binding as ActivityDetailAtBindingImpl).moduleTitle!!.iconImage)
        click(option)
    }

    @Test
    fun posterIsPolledUntilDrawnThenWeChatShareSaysNotInstalled() {
        menu(openOwnMoment(), R.id.tv_poster)
        val wechat = shown(R.id.tv_wechat).findViewById<TextView>(R.id.tv_wechat)
        // Right after opening, the share option is dimmed at alpha 0.3. It is then polled in 100
        // ms steps until it turns fully opaque at 1f, which marks the poster as drawn.
        assertEquals(0.3f, wechat.alpha)
        idleUntil(Duration.ofMillis(100)) { wechat.alpha == 1f }
        tap(wechat)
        // Robolectric has no WeChat installed, so tapping share ends in this toast.
        assertEquals("抱歉，您尚未安装微信！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun posterOfAMomentDeletedMeanwhileToastsTheServerMessage() {
        val at = openOwnMoment()
        // The moment is deleted on the server after the screen has loaded, so the menu is still
        // offered while the poster request is refused.
        http("DELETE", "forum/$forumId", emptyMap(), token)
        menu(at, R.id.tv_poster)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("该瞬间已被删除", ShadowToast.getTextOfLatestToast())
        // The share option stays at alpha 0.3, so no poster was drawn.
        assertEquals(0.3f, shown(R.id.tv_wechat).findViewById<TextView>(R.id.tv_wechat).alpha)
    }

    @Test
    fun failedAdsAreCountedAndTheFifthOffersAFreeEdit() {
        // The edit right is stored before the screen opens, so the modify option has a price and
        // label to show.
        UserStore.editForum = Gson().toJson(EditRightDetailVO(0, "6", "6元买断修改权"))
        val at = openOwnMoment()
        menu(at, R.id.tv_modify)
        val editRight = shown(R.id.ll_advertisement)
        val offerText = "广告加载貌似有点问题，我们送你一次直接修改的机会吧"
        // Finds a showing dialog whose tv_content holds the offer text; it returns null while no
        // offer is up.
        fun offer() = ShadowDialog.getShownDialogs().lastOrNull {
            it.isShowing && it.findViewById<TextView>(R.id.tv_content)?.text?.toString() == offerText
        }
        // Each of five taps on the ad row fails under test and toasts the load error. The check it
        // == 4 expects the offer only after the fifth failure, so counts one to four show none.
        repeat(5) {
            ShadowToast.reset()
            tap(editRight.findViewById(R.id.ll_advertisement))
            assertEquals("广告加载出错了,请稍后再试", ShadowToast.getTextOfLatestToast())
            assertEquals(it == 4, offer() != null)
        }
        // Accepting the offer closes the edit-right sheet and starts PublishInsAt.
        tap(offer()!!.findViewById(R.id.tv_right))
        assertFalse(editRight.isShowing)
        assertEquals(PublishInsAt::class.java.name, shadowOf(at).nextStartedActivity.component!!.className)
    }

    @Test
    fun buyOutRelabelsThePayChoiceAndAlipayEndsUnpaid() {
        UserStore.editForum = Gson().toJson(EditRightDetailVO(0, "6", "6元买断修改权"))
        menu(openOwnMoment(), R.id.tv_modify)
        click(R.id.tv_buyout)
        val payType = shown(R.id.tv_pay_alipay)
        // The pay-choice sheet is reused for buying out, with its title and the WeChat label
        // relabelled for it.
        assertEquals("选择买断方式", payType.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("微信买断", payType.findViewById<TextView>(R.id.tv_pay_wechat).text.toString())
        click(R.id.tv_pay_alipay)
        // No payment completes under test, so choosing Alipay ends, once the result arrives, in
        // the unpaid toast.
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("支付未完成.", ShadowToast.getTextOfLatestToast())
    }
}
