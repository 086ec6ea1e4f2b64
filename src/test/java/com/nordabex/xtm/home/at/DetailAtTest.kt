/*
 * Drives the moment detail screen DetailAt under Robolectric against a local XtmServer that is
 * started fresh for every test. Each test seeds users, moments and ideas over plain HTTP through
 * HomeTestSupport. It then puts the viewing account into UserStore before building the activity.
 * open and show build the screen with the id, type and position extras, then wait until the view
 * model holds a moment that has a privacy type. menu taps the title icon and then one option of
 * the dialog that icon raises. Outcomes are checked on screen (texts, toasts, view model values)
 * and by reading the moment back from the server with seen or squareIds.
 */
package com.nordabex.xtm.home.at

import com.nordabex.xtm.home.HomeTestSupport
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppConfig
import app.settings.UserStore
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.nordabex.xtm.R
import com.nordabex.xtm.tap
import com.nordabex.xtm.tapText
import com.nordabex.xtm.bean.DeleteForumList
import com.nordabex.xtm.databinding.ActivityDetailAtBindingImpl
import com.nordabex.xtm.home.ft.IdeaDialogFt
import com.nordabex.xtm.home.ft.IdeaSecondBottomFt
import com.nordabex.xtm.rowsSeen
import com.nordabex.xtm.shownText
import java.time.Duration
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Moment detail (jobs 13–15) and its menu (jobs 18–24), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class DetailAtTest {

    /**
     * Started in setUp and stopped in tearDown, so no data carries over between tests;
     * AppConfig.baseUrl is pointed at its baseUrl before any screen is built.
     */
    private lateinit var server: XtmServer
    /**
     * Every activity controller the test builds, kept so tearDown can pause, stop and destroy
     * them.
     */
    private val screens = ArrayList<ActivityController<*>>()
    /**
     * Ann writes the moments in most tests and Bob views them as someone else; both are signed up
     * anew for each test.
     */
    private lateinit var ann: Account
    private lateinit var bob: Account

    /**
     * The open_id returned by sign-in, and the token sent with that account's requests.
     */
    private class Account(val id: String, val token: String)

    @Before
    fun setUp() {
        /**
         * The Robolectric application is handed to AppHolder before the server starts or any
         * account is made.
         */
        AppHolder.setApplication(RuntimeEnvironment.getApplication())
        server = XtmServer.start(0)
        AppConfig.baseUrl = server.baseUrl()
        /**
         * Two different phone numbers give two separate users, whose nicknames appear in the
         * detail's author line.
         */
        ann = signUp("13800000001", "Ann")
        bob = signUp("13800000002", "Bob")
    }

    @After
    fun tearDown() {
        // Screens are pulled through pause, stop and destroy first, and only then is the server
        // stopped.
        screens.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    // ------------------------------------------------------------ seeding over plain HTTP

    private fun http(method: String, path: String, form: Map<String, String>, token: String? = null) =
        HomeTestSupport.http(server, method, path, form, token)

    /**
     * Signs in by phone, then sets the nickname with a PUT carrying the new account's own token,
     * and returns the open_id and token pair.
     */
    private fun signUp(phone: String, nick: String): Account {
        val data = HomeTestSupport.signIn(server, phone)
        val account = Account(data["open_id"].asString, data["token"].asString)
        http("PUT", "user/${account.id}", mapOf("edit_type" to "3", "nike_name" to nick, "sex" to "2"), account.token)
        return account
    }

    /**
     * Builds forum_content_json as one text block followed by one img block per URL, posts it, and
     * finds the new id by diffing the author's list before and after; single() fails the test if
     * the post added no moment or more than one.
     */
    private fun publish(author: Account, privacy: String, vararg images: String): String {
        val json = JsonArray()
        json.add(JsonObject().apply { addProperty("content_type", "text"); addProperty("content_detail", "hello") })
        images.forEach { url -> json.add(JsonObject().apply { addProperty("content_type", "img"); addProperty("content_detail", url) }) }
        // Read before the POST, so that the after-set minus this set holds only the new moment.
        val before = mine(author)
        http("POST", "forum", mapOf("user_id" to author.id, "privacy_type" to privacy,
            "forum_content_json" to json.toString(), "forum_content" to "hello"), author.token)
        return (mine(author) - before).single()
    }

    /**
     * Ids on the first page of the author's own list (list_type 1); publish depends on the new
     * moment appearing on that page.
     */
    private fun mine(author: Account) =
        http("GET", "forum", mapOf("list_type" to "1", "page" to "1", "user_id" to author.id), author.token)["data"]
            .asJsonObject["list"].asJsonArray.map { it.asJsonObject["id"].asString }.toSet()

    /**
     * Posts an idea as who, with an empty at_comment_id and privacy_type 1, straight to the server
     * without going through the screen.
     */
    private fun comment(who: Account, forumId: String, text: String) =
        http("POST", "comment", mapOf("user_id" to who.id, "comment_content" to text, "forum_id" to forumId,
            "at_comment_id" to "", "privacy_type" to "1"), who.token)

    /** The moment as [who] sees it on the server, or null once it is gone. */
    private fun seen(who: Account, forumId: String): JsonObject? =
        http("GET", "forum/$forumId", mapOf("user_id" to who.id), who.token)["data"].let { if (it.isJsonNull) null else it.asJsonObject }

    /**
     * Ids on the first page of the square list (list_type 3) as who sees it; the not-interested
     * and block tests check that the moment drops out of it.
     */
    private fun squareIds(who: Account) =
        http("GET", "forum", mapOf("list_type" to "3", "page" to "1", "user_id" to who.id), who.token)["data"]
            .asJsonObject["list"].asJsonArray.map { it.asJsonObject["id"].asString }

    // ------------------------------------------------------------ driving the screen

    private fun idleUntil(what: String, done: () -> Boolean) =
        assertTrue("timed out waiting for $what", HomeTestSupport.idleUntil(8_000, Duration.ofMillis(10), done = done))

    /**
     * Waits until the latest toast equals text exactly; callers reset ShadowToast first so that an
     * older toast with the same text cannot satisfy the wait.
     */
    private fun toastUntil(text: String) = idleUntil("toast $text") { ShadowToast.getTextOfLatestToast() == text }

    /** Opens the moment as [who], with the extras the main list (type 2) and the square (type 1) put. */
    private fun open(who: Account, forumId: String, type: Int = 2): DetailAt {
        // The viewer's token and id are stored before the activity is built, so the screen acts as
        // that account.
        UserStore.setAccessToken(who.token)
        UserStore.setId(who.id)
        // position 3 comes back in the DeleteForumList event, which the delete test checks.
        return show(Intent(RuntimeEnvironment.getApplication(), DetailAt::class.java)
            .putExtras(android.os.Bundle().apply { putString("id", forumId); putInt("type", type); putInt("position", 3) }))
    }

    /**
     * setup() runs the activity through create, start and resume. The test then waits up to eight
     * seconds, polling every 10 ms, for a moment with a non-empty privacy_type. Last it drains the
     * main looper so the bound views are current.
     */
    private fun show(intent: Intent): DetailAt {
        val controller = Robolectric.buildActivity(DetailAt::class.java, intent).setup()
        // Registered so tearDown destroys it.
        screens += controller
        val at = controller.get()
        idleUntil("the moment") { at.viewModel?.forumItem?.value != null && !at.viewModel!!.forumItem.value!!.privacy_type.isNullOrEmpty() }
        shadowOf(Looper.getMainLooper()).idle()
        return at
    }

    /**
     * Wall-clock time of the last menu open, starting at 0, shared by the menu calls within one
     * test.
     */
    private var lastMenu = 0L

    /**
     * Opens the title icon's dialog and taps option on it; the reset means toastUntil only matches
     * toasts raised by this action.
     */
    private fun menu(at: DetailAt, option: Int) {
        ShadowToast.reset()
        // the title icon's clicks are throttled to one a second
        Thread.sleep(maxOf(0L, lastMenu + 1_500 - System.currentTimeMillis()))
        lastMenu = System.currentTimeMillis()
        // The icon lives in the included title layout, reached through the generated binding
        // implementation.
        tap((at.binding as ActivityDetailAtBindingImpl).moduleTitle!!.iconImage)
        tap(ShadowDialog.getLatestDialog().findViewById(option))
        // Drains the main looper so the option's immediate effects are applied before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Taps an option on whichever dialog is latest, such as a confirm or visibility sheet raised
     * by a menu option; no idle follows, so callers wait with toastUntil or query the server.
     */
    private fun sheet(option: Int) {
        tap(ShadowDialog.getLatestDialog().findViewById(option))
    }

    // ------------------------------------------------------------ job 13

    @Test
    fun momentOpensFromTheMainListWithItsPicturesAndFirstIdeas() {
        // A jpg and a gif, which the detail turns into differently processed URLs.
        val id = publish(ann, "1", "http://img/a.jpg", "http://img/b.gif")
        // Four ideas, while the page shows only three.
        repeat(4) { comment(bob, id, "idea $it") }
        UserStore.setAccessToken(ann.token)
        UserStore.setId(ann.id)
        // MainActivity is built with a device token set, as in the pin test.
        UserStore.deviceToken = "device-1"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        screens += main
        val mine = main.get().viewModel!!.fragments[0]
        // Waits for the first fragment's list to hold Ann's one moment.
        idleUntil("my moments") { mine.viewModel!!.instantaneousAp.data.size == 1 }
        val rv = mine.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Measured and laid out by hand so that the first row has a view holder to click.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cl_ins_item).performClick()
        // The intent MainActivity started is fed to show, so the detail opens with the extras the
        // list actually put.
        val at = show(shadowOf(main.get()).nextStartedActivity)
        val vm = at.viewModel!!
        idleUntil("the ideas") { vm.commentCountText.value == "4个想法" }

        assertEquals(id, at.ideaId)
        assertEquals("hello", at.binding.countText.text.toString())
        assertEquals("Ann·我", at.binding.authorText.text.toString())
        assertEquals("1/2", at.binding.descText.text.toString())
        // Both URLs gain resize parameters, but only the jpg also gets a webp format step.
        assertEquals(listOf("http://img/a.jpg?x-oss-process=image/resize,w_654,w_654/format,webp",
            "http://img/b.gif?x-oss-process=image/resize,w_654,w_654"), vm.iconAdapter.data)
        // The adapter holds three of the four ideas; the full count appears in the link text and
        // the count text.
        assertEquals(3, vm.ideaAdapter.data.size)
        // the first three ideas are on the page, and one tapped opens its thread
        assertEquals(3, rowsSeen(at.binding.listView))
        // Tapping the second row opens the idea thread sheet tagged ideaSecond.
        tap(at.binding.listView.getChildAt(1))
        assertTrue((at.supportFragmentManager.findFragmentByTag("ideaSecond") as IdeaSecondBottomFt).dialog!!.isShowing)
        assertEquals("查看全部 4 条想法", at.binding.nameText.text.toString())
        assertEquals(View.VISIBLE, at.binding.actionText.visibility)
    }

    @Test
    fun privacyStatesAndOwnMark() {
        // A privacy 2 moment viewed by Bob from the square has no count text, disabled idea input
        // and the closed message on screen.
        val readOnly = publish(ann, "2")
        val closedAt = open(bob, readOnly, type = 1)
        val closed = closedAt.viewModel!!
        assertEquals("", closed.commentCountText.value)
        assertEquals(false, closed.ideaAddEnabled.value)
        shownText("作者想静静，想法已关闭", closedAt.window.decorView)

        // A privacy 3 moment viewed by its own author hides the agree text, shows the private
        // empty text and has notOwner false.
        val secret = publish(ann, "3")
        val own = open(ann, secret)
        assertEquals("Ann·我", own.binding.authorText.text.toString())
        assertEquals(View.GONE, own.binding.sourceText.visibility)
        assertEquals("私密瞬间，仅自己可见", own.viewModel!!.emptyText!!.text.toString())
        assertEquals(false, own.viewModel!!.notOwner)
    }

    @Test
    fun pullToRefreshReloadsAndOfflineOrMissingMomentToasts() {
        val id = publish(ann, "1")
        val at = open(bob, id)
        comment(ann, id, "late idea")
        // autoRefresh goes through the pull-to-refresh path; the reload picks up the idea Ann
        // added after the screen opened.
        at.binding.refreshLayout.autoRefresh()
        idleUntil("reloaded ideas") { at.viewModel!!.commentCountText.value == "1个想法" }

        // With no active network, the refresh command toasts the network error string instead of
        // reaching the server.
        val connectivity = at.getSystemService(ConnectivityManager::class.java)
        val online = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        ShadowToast.reset()
        at.viewModel!!.refreshCommand.execute()
        toastUntil(at.getString(R.string.network_error_info))

        // With the network back and the moment deleted on the server, the same refresh toasts the
        // server's deleted message.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        http("DELETE", "forum/$id", emptyMap(), ann.token)
        ShadowToast.reset()
        at.viewModel!!.refreshCommand.execute()
        toastUntil("该瞬间已被删除")
    }

    // ------------------------------------------------------------ job 14

    @Test
    fun agreeAndCancelAgreeButNotOnOwnMoment() {
        val id = publish(ann, "1")
        val at = open(bob, id)
        // Clicking the agree count toggles Bob's agree: the text becomes 1, agree_flag becomes 1
        // and the server's agree_count follows.
        at.binding.sourceText.performClick()
        idleUntil("agreed") { at.binding.sourceText.text.toString() == "1" }
        assertEquals(1, at.viewModel!!.forumItem.value!!.agree_flag)
        assertEquals("1", seen(ann, id)!!["agree_count"].asString)

        // A second toggle through the command cancels the agree on both sides.
        at.viewModel!!.agreeCommand.execute()
        idleUntil("agree cancelled") { at.binding.sourceText.text.toString() == "0" }
        assertEquals("0", seen(ann, id)!!["agree_count"].asString)

        // On the author's own moment the command leaves the count at 0; the sleep and idle give
        // any request time to land before the server is read.
        val own = open(ann, id)
        own.viewModel!!.agreeCommand.execute()
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("0", seen(ann, id)!!["agree_count"].asString)
    }

    // ------------------------------------------------------------ job 15

    @Test
    fun writeAnIdeaFromTheDetailAndServerRefusal() {
        val id = publish(ann, "1")
        val at = open(bob, id)
        // actionText opens the IdeaDialogFt tagged edit, bound to this moment's id.
        at.binding.actionText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val input = at.supportFragmentManager.findFragmentByTag("edit") as IdeaDialogFt
        assertEquals(id, input.forumId)
        input.editText!!.setText("nice")
        tap(input.sendIv!!)
        // A successful send toasts success, reloads the count to one idea, clears the screen's
        // editContent draft and puts the new idea first.
        toastUntil(at.getString(R.string.evaluate_success))
        idleUntil("the new idea") { at.viewModel!!.commentCountText.value == "1个想法" }
        assertEquals("", at.editContent)
        assertEquals("nice", at.viewModel!!.ideaAdapter.data[0].comment!!.comment_content)

        // The author switches the moment to privacy 2 directly on the server while the screen
        // still offers input, so the next send is refused with the closed message.
        http("POST", "forum/changeFeedType", mapOf("privacy_type" to "2", "forum_id" to id), ann.token)
        ShadowToast.reset()
        // Keeps a 1.5 s gap between the two actionText clicks, the same gap menu keeps for the
        // title icon.
        Thread.sleep(1_500)
        at.binding.actionText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val again = at.supportFragmentManager.findFragmentByTag("edit") as IdeaDialogFt
        again.editText!!.setText("second")
        tap(again.sendIv!!)
        toastUntil("作者想静静，想法已关闭")
    }

    // ------------------------------------------------------------ jobs 18–21 (someone else's moment)

    @Test
    fun followThenUnfollowFromTheMenu() {
        val id = publish(ann, "1")
        val at = open(bob, id)
        // The first follow toasts success, sets collection_flag to 1 on the server and updates the
        // local collection_count to 1.
        menu(at, R.id.tv_follow)
        toastUntil("收藏成功")
        assertEquals(1, seen(bob, id)!!["collection_flag"].asInt)
        assertEquals("1", at.viewModel!!.forumItem.value!!.collection_count)

        // Tapping the same option again cancels the follow; the server then reports
        // collection_flag 2, not 0.
        menu(at, R.id.tv_follow)
        toastUntil("已取消收藏")
        assertEquals(2, seen(bob, id)!!["collection_flag"].asInt)
    }

    @Test
    fun notInterestedHidesItFromTheSquare() {
        val id = publish(ann, "1")
        // Opened as from the square (type 1), since the effect is checked against Bob's square
        // list.
        val at = open(bob, id, type = 1)
        menu(at, R.id.tv_no_like)
        toastUntil("操作成功")
        assertFalse(squareIds(bob).contains(id))
    }

    @Test
    fun reportFromTheMenu() {
        val id = publish(ann, "1")
        val at = open(bob, id)
        menu(at, R.id.tv_report)
        toastUntil("举报成功")
    }

    @Test
    fun blockAsksFirstThenBlocksTheAuthor() {
        val id = publish(ann, "1")
        val at = open(bob, id)
        menu(at, R.id.tv_block)
        // Cancelling the confirm sheet does nothing, so the moment is still in Bob's square.
        sheet(R.id.btn_cancel)
        assertTrue(squareIds(bob).contains(id))

        // Confirming blocks the author, which takes her moment out of Bob's square.
        menu(at, R.id.tv_block)
        tapText("确定拉黑")
        toastUntil("操作成功")
        assertFalse(squareIds(bob).contains(id))
    }

    @Test
    fun menuActionOnAMomentDeletedMeanwhileToastsTheServerMessage() {
        val id = publish(ann, "1")
        val at = open(bob, id)
        // Deleted on the server after the screen loaded, so the later report request fails and its
        // server message is toasted.
        http("DELETE", "forum/$id", emptyMap(), ann.token)
        menu(at, R.id.tv_report)
        toastUntil("该瞬间已被删除")
    }

    // ------------------------------------------------------------ jobs 22–24 (own moment)

    class Deleted {
        /**
         * Set by on when a DeleteForumList arrives; stays null if none does.
         */
        var event: DeleteForumList? = null

        /**
         * EventBus delivers the event here only while the instance is registered on the default
         * bus.
         */
        @Subscribe
        fun on(e: DeleteForumList) {
            event = e
        }
    }

    @Test
    fun deleteOwnMomentAfterConfirmTellsTheListAndCloses() {
        val id = publish(ann, "1")
        val at = open(ann, id, type = 2)
        // Registered before the delete and unregistered in finally, so a failed assertion leaves
        // no subscriber on the shared default bus for later tests.
        val deleted = Deleted()
        EventBus.getDefault().register(deleted)
        try {
            menu(at, R.id.tv_delete)
            tapText("确定删除")
            idleUntil("closed") { at.isFinishing }
            // Position 3 and type 2 are the extras that open put, sent back to the list that
            // opened the detail.
            assertEquals(3, deleted.event!!.position)
            assertEquals(2, deleted.event!!.type)
            assertNull(seen(ann, id))
            // Reading the moment after deletion returns code 404, which is why seen gives null.
            assertEquals("404", http("GET", "forum/$id", mapOf("user_id" to ann.id), ann.token)["code"].asString)
        } finally {
            EventBus.getDefault().unregister(deleted)
        }
    }

    @Test
    fun changeVisibilityOffersTheOtherTwoTypes() {
        // A public moment offers the other two types: the second option reads as read-only, and
        // ll_middle sets privacy 2, which disables idea input on screen.
        val id = publish(ann, "1")
        val at = open(ann, id)
        menu(at, R.id.tv_visibility)
        assertEquals("设为公开只读", ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(R.id.btn_second_option).text.toString())
        sheet(R.id.ll_middle)
        toastUntil("设置成功")
        assertEquals("2", seen(ann, id)!!["privacy_type"].asString)
        assertEquals(false, at.viewModel!!.ideaAddEnabled.value)

        // From privacy 2, the third option sets privacy 3 and hides the privacy view.
        menu(at, R.id.tv_visibility)
        sheet(R.id.btn_three_option)
        toastUntil("设置成功")
        assertEquals("3", seen(ann, id)!!["privacy_type"].asString)
        assertEquals(false, at.viewModel!!.privacyVisible.value)
    }

    @Test
    fun pinThenUnpin() {
        val id = publish(ann, "1")
        val at = open(ann, id)
        // Waits until both the server and the screen's forumItem report pin_type 1.
        menu(at, R.id.tv_top)
        toastUntil("置顶成功")
        idleUntil("pinned") { seen(ann, id)!!["pin_type"].asInt == 1 && at.viewModel!!.forumItem.value!!.pin_type == 1 }
        // the main list shows it pinned
        UserStore.deviceToken = "device-1"
        // A fresh MainActivity then lists Ann's moment with pin_type 1.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        screens += main
        val mine = main.get().viewModel!!.fragments[0].viewModel!!.instantaneousAp
        idleUntil("my moments") { mine.data.size == 1 }
        assertEquals(1, mine.data[0].pin_type)

        // A second tap unpins it, and pin_type becomes 2 on both the server and the screen.
        menu(at, R.id.tv_top)
        toastUntil("取消置顶成功")
        idleUntil("unpinned") { seen(ann, id)!!["pin_type"].asInt == 2 && at.viewModel!!.forumItem.value!!.pin_type == 2 }
    }
}
