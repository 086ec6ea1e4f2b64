/*
 * Exercises AllIdeaAt through IdeasTestSupport, which seeds ideas for users s.a and s.b and builds
 * the screen's intents. Each test opens the screen, waits until the view model's adapter reaches
 * an expected size, then drives commands, the refresh layout, the dialog or the network state and
 * checks rows, toasts and the empty view. Every controller opened is kept in screens so tearDown
 * can take each one through pause, stop and destroy before the remaining activities are finished
 * and the support is stopped. With twelve seeded ideas the tests expect a first page of 10 and a
 * second of 2.
 */
package com.nordabex.xtm.home

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordabex.xtm.R
import com.nordabex.xtm.tap
import com.nordabex.xtm.tapText
import com.nordabex.xtm.databinding.AllIdeaAtBindingImpl
import com.nordabex.xtm.home.IdeasTestSupport.Companion.waitFor
import com.nordabex.xtm.home.IdeasTestSupport.Companion.row
import com.nordabex.xtm.home.at.AllIdeaAt
import com.nordabex.xtm.home.at.DetailAt
import com.nordabex.xtm.home.ft.IdeaDialogFt
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.weltatra.www.baselibrary.base.view.ViewManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Job 16: all ideas of a moment (AllIdeaAt + AllIdeaVM + AllIdeaAp). */
@RunWith(RobolectricTestRunner::class)
class AllIdeaAtTest {
    /**
     * Recreated in setUp, so seeded ideas do not carry over between tests.
     */
    private lateinit var s: IdeasTestSupport

    @Before
    fun setUp() {
        s = IdeasTestSupport()
    }

    @After
    fun tearDown() {
        // destroyed, so their view models leave the (process-wide) EventBus
        screens.forEach { it.pause().stop().destroy() }
        // Finishes any activity still registered with ViewManager; s.stop() runs last, after every
        // screen is down.
        ViewManager.instance.finishAllActivity()
        s.stop()
    }

    /**
     * Filled by open and by tests that build DetailAt, so tearDown can destroy every screen it
     * started.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    /**
     * setup() runs the activity through create, start and resume, so loading has begun once this
     * returns.
     */
    private fun open(intent: Intent = s.allIdeasIntent()): AllIdeaAt =
        Robolectric.buildActivity(AllIdeaAt::class.java, intent).setup().also { screens.add(it) }.get()

    /**
     * Reaches the list through the generated binding field, since the tests read rows from it.
     */
    private val AllIdeaAt.list: RecyclerView get() = (binding as AllIdeaAtBindingImpl).mboundView3

    @Test
    fun detailOpensAllIdeasWithOwnMarkAndCounts() {
        s.idea(s.b, "from B")
        // The idea by s.a is the one expected to carry the own mark in the list.
        s.idea(s.a, "mine")
        val detail = Robolectric.buildActivity(DetailAt::class.java,
            Intent().putExtra("id", s.fid).putExtra("type", 0)).setup().also { screens.add(it) }.get()
        // The command is expected to start AllIdeaAt; its intent is taken from the shadow and
        // passed to open, so the extras it carries reach the screen unchanged.
        detail.viewModel!!.topPrivacyCommand.execute()
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(AllIdeaAt::class.java.name, next.component!!.className)

        val at = open(next)
        val ap = at.viewModel!!.adapter
        waitFor { ap.data.size == 2 }
        // Rows are matched by content rather than position, since their order is not asserted.
        val rows = (0..1).map { at.list.row(it) }
        val mine = rows.single { it.findViewById<TextView>(R.id.tv_idea_content).text.toString() == "mine" }
        val other = rows.single { it.findViewById<TextView>(R.id.tv_idea_content).text.toString() == "from B" }
        assertTrue(mine.findViewById<TextView>(R.id.tv_nick_name).text.endsWith("·我"))
        // A new idea has no agreements or comments, so both counts read 0.
        assertEquals("0认同·0评论", mine.findViewById<TextView>(R.id.tv_agree_idea_evaluate_count).text.toString())
        assertTrue(!other.findViewById<TextView>(R.id.tv_nick_name).text.endsWith("·我"))
    }

    @Test
    fun loadMoreAppendsTheNextPageUntilAnEmptyOne() {
        // Twelve ideas give pages of 10 and 2, and a third request finds nothing.
        repeat(12) { s.idea(s.b, "idea $it") }
        val at = open()
        val vm = at.viewModel!!
        waitFor { vm.adapter.data.size == 10 }
        vm.loadMoreCommand.execute()
        waitFor { vm.adapter.data.size == 12 && vm.page == 2 }
        var noMore = false
        // Registered after page 2 so that only a later true ends the wait below; observeForever
        // may deliver the current value at once.
        vm.emptyEvent.observeForever { noMore = it }
        vm.loadMoreCommand.execute()
        waitFor { noMore }
        // The empty page appends nothing, so the count stays at 12.
        assertEquals(12, vm.adapter.data.size)
    }

    @Test
    fun loadMoreRefusedOfflineLoadsThatPageLater() {
        repeat(12) { s.idea(s.b, "idea $it") }
        val at = open()
        val vm = at.viewModel!!
        waitFor { vm.adapter.data.size == 10 }
        val cm = at.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetworkInfo
        // Network info is removed for the first load-more only and restored before the second.
        shadowOf(cm).setActiveNetworkInfo(null)
        vm.loadMoreCommand.execute()
        shadowOf(cm).setActiveNetworkInfo(network)
        vm.loadMoreCommand.execute()
        // Reaching 12 shows the refused request did not skip page 2.
        waitFor { vm.adapter.data.size == 12 }
    }

    @Test
    fun noIdeasShowsTheEmptyView() {
        val at = open()
        var noMore = false
        at.viewModel!!.emptyEvent.observeForever { noMore = it }
        waitFor { noMore }
        assertTrue(at.viewModel!!.adapter.hasEmptyView())
        // The empty layout's first child must be the ll_empty view.
        assertEquals(R.id.ll_empty, at.viewModel!!.adapter.emptyLayout!!.getChildAt(0).id)
    }

    @Test
    fun failedLoadShowsServerMessageAndErrorViewThatReloads() {
        // An id the support has no idea for, so the load fails.
        val at = open(s.allIdeasIntent().putExtra("id", "f-none"))
        val ap = at.viewModel!!.adapter
        waitFor { ap.hasEmptyView() }
        assertEquals("该瞬间已被删除", ShadowToast.getTextOfLatestToast())
        // Reset so the loop below waits for a new toast instead of seeing the old one.
        ShadowToast.reset()
        // Clicking the error view starts a reload.
        ap.emptyLayout!!.getChildAt(0).performClick()
        // the pull-down is animated (its clock is run) and a refused request is retried for 3 s
        val end = System.currentTimeMillis() + 8_000
        while (ShadowToast.shownToastCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // The same text again shows the reload reached the server and failed the same way.
        assertEquals("该瞬间已被删除", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun addingAnIdeaHereReloadsTheListFromItsFirstPage() {
        repeat(12) { s.idea(s.b, "idea $it") }
        val at = open()
        val ap = at.viewModel!!.adapter
        waitFor { ap.data.size == 10 }
        // Load more is triggered through the refresh layout rather than the command, and polled in
        // 50 ms steps.
        at.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        assertTrue(HomeTestSupport.idleUntil(10_000, Duration.ofMillis(50)) { ap.data.size == 12 })
        // Tapping the write button shows the dialog under the "edit" tag.
        tapText("写想法", at.window.decorView)
        val dialog = at.supportFragmentManager.findFragmentByTag("edit") as IdeaDialogFt
        assertEquals("添加想法", dialog.editText!!.hint.toString())
        dialog.editText!!.setText("new one")
        tap(dialog.sendIv!!)
        // Any change from 12 ends the wait; the asserts then check what replaced the list.
        waitFor { ap.data.size != 12 }
        // the first page again, and no idea listed twice
        assertEquals(10, ap.data.size)
        assertEquals(10, ap.data.map { it.comment.id }.distinct().size)
    }

    @Test
    fun theIdeaInputOpensWithItsDefaultArguments() {
        val at = open()
        // idle() lets the fragment transaction commit before the lookup by tag.
        IdeaDialogFt.newInstance().show(at.supportFragmentManager, "edit")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = at.supportFragmentManager.findFragmentByTag("edit") as IdeaDialogFt
        assertEquals("添加想法", dialog.editText!!.hint.toString())
    }
}
