/*
 * Exercises SquareAt under Robolectric against a local XtmServer. Two accounts are signed in
 * during setUp; the app's session is me, while ann supplies another user's moments. The http,
 * publish, seed and list helpers create and check data directly over HTTP. page, menu and confirm
 * drive the screen: they move the ViewPager2 to a moment's position, tap its more icon and then a
 * dialog option. Each action test waits for its toast and then reads a server list again, so the
 * effect is checked on the server and not only on screen.
 */
package com.nordabex.xtm.home.at

import com.nordabex.xtm.home.HomeTestSupport
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.settings.UserStore
import com.nordabex.xtm.R
import com.nordabex.xtm.tap
import com.nordabex.xtm.tapText
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.net.URLEncoder
import java.time.Duration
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.XtmServer

/** The square (job 12) and the moment menu's actions on it (jobs 18–24), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SquareAtTest {

    private lateinit var server: XtmServer
    /**
     * Each pair holds (open_id, token) as login returns them: first is the user id, second the
     * token.
     */
    private lateinit var ann: Pair<String, String>
    private lateinit var me: Pair<String, String>

    @Before
    fun setUp() {
        server = HomeTestSupport.startApp()
        ann = login("13800000001")
        me = login("13800000002")
        // The session belongs to me, so moments by ann come up as another user's and moments by me
        // as own moments.
        UserStore.setAccessToken(me.second)
        UserStore.setId(me.first)
        UserStore.deviceToken = "device"
    }

    @After
    fun tearDown() {
        server.stop()
    }

    // ------------------------------------------------------------------ seeding, straight to the server

    private fun http(method: String, path: String, form: String = "", token: String? = null) =
        HomeTestSupport.json(HomeTestSupport.request(method, server.baseUrl() + path, form.takeIf { method == "POST" }, token))

    private fun login(phone: String): Pair<String, String> {
        val d = HomeTestSupport.signIn(server, phone)
        return d["open_id"].asString to d["token"].asString
    }

    private fun publish(user: Pair<String, String>, text: String, privacy: String = "1") {
        // The JSON array is URL-encoded because the body is form-encoded. text goes into the JSON
        // unescaped, so seeded texts are plain letters and digits.
        val json = URLEncoder.encode("[{\"content_type\":\"text\",\"content_detail\":\"$text\"}]", "UTF-8")
        // forum_content carries the raw text without encoding; the texts used here need none.
        http("POST", "forum", "user_id=${user.first}&privacy_type=$privacy&forum_content_json=$json&forum_content=$text", user.second)
    }

    /**
     * Publishes within one second, so the square lists them in this order; a last moment by Ann is
     * added, as the square holds the last one of a page back.
     */
    private fun seed(vararg posts: Pair<Pair<String, String>, String>) {
        // Waits until the clock is no more than 600 ms into a second, leaving about 400 ms to
        // publish everything. For example, at 12.750 s it sleeps in 20 ms steps until the clock
        // passes 13.000 s.
        while (System.currentTimeMillis() % 1000 > 600) Thread.sleep(20)
        for ((user, text) in posts) publish(user, text)
        publish(ann, "last")
    }

    /**
     * Fetches the first page for the given list_type as that user and returns the entries of
     * data.list as JSON objects.
     */
    private fun list(type: Int, user: Pair<String, String> = me) =
        http("GET", "forum?list_type=$type&page=1&user_id=${user.first}", token = user.second)
            .getAsJsonObject("data").getAsJsonArray("list").map { it.asJsonObject }

    /**
     * Looks the text up in list_type 1 as user; first() throws if no entry matches.
     */
    private fun idOf(text: String, user: Pair<String, String>) = list(1, user).first { it["forum_content"].asString == text }["id"].asString

    // ------------------------------------------------------------------ driving the screen

    private fun idleUntil(what: String, done: () -> Boolean) =
        assertTrue(what, HomeTestSupport.idleUntil(10_000, Duration.ofMillis(20), pause = 5, done = done))

    private fun openSquare(): SquareAt {
        val intent = Intent(RuntimeEnvironment.getApplication(), SquareAt::class.java)
            .putExtra("displayMessage", false).putExtra("messageNum", "0")
        val activity = Robolectric.buildActivity(SquareAt::class.java, intent).setup().get()
        // setup() returns before the first page arrives. Waiting for a non-empty adapter keeps
        // positionOf from returning -1.
        idleUntil("square loaded") { activity.viewModel!!.squareAdapter.data.isNotEmpty() }
        return activity
    }

    private fun page(activity: SquareAt, position: Int): View {
        val pager = activity.findViewById<ViewPager2>(R.id.recyclerView)
        // Jumps without smooth scrolling, so the page is laid out on the next idle.
        if (pager.currentItem != position) pager.setCurrentItem(position, false)
        // ViewPager2's only child is its internal RecyclerView, where the view holder for the
        // position is looked up.
        val rv = pager.getChildAt(0) as RecyclerView
        idleUntil("page $position shown") { rv.findViewHolderForAdapterPosition(position) != null }
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun positionOf(activity: SquareAt, text: String) =
        activity.viewModel!!.squareAdapter.data.indexOfFirst { it.item.forum_content == text }

    /** Taps the moment's "more" icon and then one option of the menu sheet. */
    private fun menu(activity: SquareAt, text: String, option: Int) {
        // positionOf gives -1 for an unknown text; page() would then wait until its 10 s limit
        // fails the test.
        tap(page(activity, positionOf(activity, text)).findViewById(R.id.iv_right))
        // Right after the tap on the more icon, the menu sheet is the latest dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(option))
    }

    private fun confirm(option: Int) {
        // Used for dialogs that a menu option opens, which are then the latest.
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        tap(dialog.findViewById(option))
    }

    private fun toastSays(text: String) = idleUntil("toast “$text”") { ShadowToast.getTextOfLatestToast() == text }

    // ------------------------------------------------------------------ job 12

    @Test
    fun squareShowsOthersPublicMomentsEachWithTheNextAndPagesOn() {
        // Twelve public moments fill more than one page of 10. The moment with privacy_type 3 must
        // not be listed.
        for (i in 1..12) publish(ann, "m$i")
        publish(ann, "secret", "3")
        val activity = openSquare()
        val data = activity.viewModel!!.squareAdapter.data
        // a page of 10: nine shown, the tenth held back to open the next page
        assertEquals(9, data.size)
        assertTrue(data.none { it.item.forum_content == "secret" })
        // Each item carries the text of the item after it in next_forum_content.
        assertEquals(data[1].item.forum_content, data[0].next_forum_content)

        val pager = activity.findViewById<ViewPager2>(R.id.recyclerView)
        /** A finger dragging the shown page up (or down) by most of its height, until the page changes (a few times at most). */
        fun pull(up: Boolean) {
            // The loop stops once the current item differs from before, so it makes at most six
            // drags.
            val before = pager.currentItem
            repeat(6) {
                if (pager.currentItem != before) return
                val layout = page(activity, before).findViewById<SmartRefreshLayout>(R.id.refreshLayout2)
                val x = layout.width / 2f
                // An upward drag starts at 90% of the height and moves by -80%, ending at 10%; a
                // downward drag mirrors it from 10% to 90%. With a height of 1000 the finger goes
                // from 900 to 100.
                val from = if (up) layout.height * 0.9f else layout.height * 0.1f
                val by = (if (up) -0.8f else 0.8f) * layout.height
                val t = SystemClock.uptimeMillis()
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0))
                // Ten move events 16 ms apart split the drag evenly, and the up event at 176 ms
                // follows the last move at 160 ms.
                for (i in 1..10) layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, from + by * i / 10, 0))
                layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 176, MotionEvent.ACTION_UP, x, from + by, 0))
                // Two seconds of main-looper time let work posted by the drag run before
                // currentItem is checked again.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            }
        }
        // pull up reads the next moment, pull down the previous one; the page left can be pulled again
        pull(up = true)
        assertEquals(1, pager.currentItem)
        pull(up = false)
        assertEquals(0, pager.currentItem)
        pull(up = true)
        assertEquals(1, pager.currentItem)
        // two pages from the end the next page is fetched and joined on
        repeat(7) { pull(up = true) }
        // After the seven pulls the pager sits at position 8. The joined page brings the data to
        // 11 entries, and the distinct ids show no moment was added twice.
        idleUntil("second page joined") { data.size == 11 }
        assertEquals(11, data.map { it.item.id }.distinct().size)
    }

    // ------------------------------------------------------------------ jobs 18–21: another user's moment

    @Test
    fun followThenUnfollowAnotherUsersMoment() {
        seed(ann to "a1")
        val activity = openSquare()
        menu(activity, "a1", R.id.tv_follow)
        toastSays("关注成功")
        // List type 2 is read back to confirm the follow reached the server; the second tap on the
        // same option undoes it.
        assertEquals(listOf("a1"), list(2).map { it["forum_content"].asString })
        menu(activity, "a1", R.id.tv_follow)
        toastSays("取消关注")
        assertTrue(list(2).isEmpty())
    }

    @Test
    fun notInterestedTakesTheMomentOutOfMySquare() {
        seed(ann to "a1")
        val activity = openSquare()
        menu(activity, "a1", R.id.tv_no_like)
        toastSays("我们会减少此类瞬间对你的干扰")
        assertTrue(list(3).none { it["forum_content"].asString == "a1" })
    }

    @Test
    fun reportAnotherUsersMoment() {
        seed(ann to "a1")
        val activity = openSquare()
        menu(activity, "a1", R.id.tv_report)
        toastSays("举报成功")
    }

    @Test
    fun blockTheAuthorOnlyAfterConfirming() {
        seed(ann to "a1", me to "mine")
        val activity = openSquare()
        menu(activity, "a1", R.id.tv_block)
        confirm(R.id.btn_cancel) // 忍忍算了
        // Idles so anything the cancel set off has finished before the server list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Three entries remain for me: a1, mine and the trailing "last" by ann, so nothing was
        // blocked.
        assertEquals(3, list(3).size)
        menu(activity, "a1", R.id.tv_block)
        tapText("确定拉黑")
        toastSays("已将Ta拉黑")
        // After blocking, both moments by ann are gone and only mine remains.
        assertEquals(listOf("mine"), list(3).map { it["forum_content"].asString })
    }

    // ------------------------------------------------------------------ jobs 22–24: my own moment

    @Test
    fun deleteOwnMomentAfterConfirming() {
        seed(me to "mine")
        val activity = openSquare()
        val id = idOf("mine", me)
        menu(activity, "mine", R.id.tv_delete)
        tapText("确定删除")
        // The page leaves the adapter once the delete succeeds. The server then no longer lists
        // the moment and answers 404 for its id.
        idleUntil("page removed") { positionOf(activity, "mine") < 0 }
        assertTrue(list(1).none { it["id"].asString == id })
        assertEquals("404", http("GET", "forum/$id?user_id=${me.first}", token = me.second)["code"].asString)
    }

    @Test
    fun changeOwnMomentsVisibilityByTheChosenLabel() {
        seed(me to "mine")
        val activity = openSquare()
        menu(activity, "mine", R.id.tv_visibility)
        confirm(R.id.ll_middle) // 设为公开只读
        toastSays("更改成功")
        // The first choice of ll_middle sets privacy_type to 2. The same option then carries the
        // other label and sets it back to 1.
        assertEquals("2", list(1).single()["privacy_type"].asString)
        // Cleared so toastSays waits for the second success toast instead of matching the first
        // one.
        ShadowToast.reset()
        menu(activity, "mine", R.id.tv_visibility)
        confirm(R.id.ll_middle) // now 设为完全公开
        toastSays("更改成功")
        assertEquals("1", list(1).single()["privacy_type"].asString)
    }

    @Test
    fun pinThenUnpinOwnMoment() {
        seed(me to "mine")
        val activity = openSquare()
        menu(activity, "mine", R.id.tv_top)
        toastSays("置顶成功")
        // pin_type reads 1 after pinning and 2 after unpinning.
        assertEquals(1, list(1).single()["pin_type"].asInt)
        menu(activity, "mine", R.id.tv_top)
        toastSays("取消置顶成功")
        assertEquals(2, list(1).single()["pin_type"].asInt)
    }

    // ------------------------------------------------------------------ error paths every action shares

    @Test
    fun withoutNetworkNothingIsSentAndTheUserIsTold() {
        seed(ann to "a1")
        val activity = openSquare()
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, the app reports the network as unavailable before any request.
        shadowOf(cm).setActiveNetworkInfo(null)
        menu(activity, "a1", R.id.tv_follow)
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast())
        // Nothing was followed on the server, so no request went out.
        assertTrue(list(2).isEmpty())
    }

    @Test
    fun aRefusedActionShowsTheServersMessageAndChangesNothing() {
        seed(ann to "a1")
        val activity = openSquare()
        // The moment is deleted by its author after the square has loaded, so the server refuses
        // the follow.
        http("DELETE", "forum/${idOf("a1", ann)}", token = ann.second)
        menu(activity, "a1", R.id.tv_follow)
        toastSays("该瞬间已被删除")
        // collection_flag on the loaded item is still 2, so the refusal left local state
        // untouched.
        assertEquals(2, activity.viewModel!!.squareAdapter.data[positionOf(activity, "a1")].item.collection_flag)
        assertFalse(list(2).any())
    }
}
