/*
 * Exercises the reply thread of one idea. Each test seeds ideas and replies through
 * IdeasTestSupport, opens the all-ideas screen, and taps an idea so the ideaSecond bottom sheet
 * shows that idea's page in a ViewPager. It then acts on the page's list and compares the rows
 * with the comment lists the server returns. openThread sets at, sheet and pager, which page, send
 * and the menu helper all read, so it must run first in every test. The main looper is idled by
 * hand so that taps, dialogs and loads complete.
 */
package com.nordabex.xtm.home

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.nordabex.xtm.R
import com.nordabex.xtm.tap
import com.nordabex.xtm.databinding.AllIdeaAtBindingImpl
import com.nordabex.xtm.databinding.IdeaSecondNewFtBindingImpl
import com.nordabex.xtm.home.IdeasTestSupport.Companion.waitFor
import com.nordabex.xtm.home.IdeasTestSupport.Companion.layout
import com.nordabex.xtm.home.IdeasTestSupport.Companion.row
import com.nordabex.xtm.home.at.AllIdeaAt
import com.nordabex.xtm.home.ft.IdeaDialogFt
import com.nordabex.xtm.home.ft.IdeaSecondBottomFt
import com.nordabex.xtm.home.ft.IdeaSecondNewFt
import com.weltatra.www.baselibrary.base.view.ViewManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 17: the thread of one idea (IdeaSecondBottomFt pages of IdeaSecondNewFt + IdeaSecondFtBottomVM). */
@RunWith(RobolectricTestRunner::class)
class IdeaThreadTest {
    private lateinit var s: IdeasTestSupport
    private lateinit var at: AllIdeaAt
    /**
     * Nullable so tearDown still works when a test fails before openThread has built the screen.
     */
    private var screen: ActivityController<AllIdeaAt>? = null
    private lateinit var sheet: IdeaSecondBottomFt
    private lateinit var pager: ViewPager

    @Before
    fun setUp() {
        s = IdeasTestSupport()
    }

    @After
    fun tearDown() {
        // destroyed, so its sheet and view models leave the (process-wide) EventBus
        screen?.pause()?.stop()?.destroy()
        ViewManager.instance.finishAllActivity()
        s.stop()
    }

    /**
     * Opens all ideas (after [more] load-mores) and taps the idea row with [text] (default: the last
     * row): the thread sheet shows that idea's page.
     */
    private fun openThread(ideas: Int, text: String? = null, more: Int = 0): IdeaSecondNewFt {
        screen = Robolectric.buildActivity(AllIdeaAt::class.java, s.allIdeasIntent()).setup()
        at = screen!!.get()
        val vm = at.viewModel!!
        // The first page holds at most ten ideas; the load-mores then fetch the rest before the
        // full count is checked.
        waitFor { vm.adapter.data.size == minOf(ideas, 10) }
        repeat(more) { vm.loadMoreCommand.execute() }
        waitFor { vm.adapter.data.size == ideas }
        // The row is the last one by default, or else the first whose text matches. For example,
        // with 12 ideas and no text, i is 11.
        val i = if (text == null) ideas - 1 else vm.adapter.data.indexOfFirst { it.comment.comment_content == text }
        val want = vm.adapter.data[i].comment.comment_content
        (at.binding as AllIdeaAtBindingImpl).mboundView3.row(i).findViewById<View>(R.id.cl_idea_item).performClick()
        // Runs the click's queued work, so the sheet fragment has been added before it is looked
        // up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        sheet = at.supportFragmentManager.findFragmentByTag("ideaSecond") as IdeaSecondBottomFt
        // The pager lives in the sheet's dialog, not in the fragment's own view.
        pager = sheet.dialog!!.findViewById(R.id.bottom_sheet_viewpager)
        // Lays the pager out on each poll, and waits until the shown page's view model carries the
        // tapped idea's text.
        waitFor { layout(pager); page()?.viewModel?.comment?.comment?.comment_content == want }
        return page()!!
    }

    /** The page the sheet shows now. */
    private fun page(): IdeaSecondNewFt? = sheet.childFragmentManager.fragments.filterIsInstance<IdeaSecondNewFt>()
        .firstOrNull { it.index == pager.currentItem && it.viewModel != null && it.view != null }

    private val IdeaSecondNewFt.list get() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    /** Long-presses row [i] of the page (or taps the idea's “more” icon for row 0) and picks the option [option]. */
    private fun IdeaSecondNewFt.menu(i: Int, option: Int) {
        val row = list.row(i)
        // Row 0 is the idea itself, whose menu sits behind its icon; reply rows open the menu with
        // a long press.
        if (i == 0) tap(row.findViewById(R.id.iv_operation_idea))
        else row.findViewById<View>(R.id.cl_second_item).performLongClick()
        // The menu is shown as a dialog, so the option is looked up in the latest dialog
        // Robolectric recorded.
        tap(ShadowDialog.getLatestDialog().findViewById(option))
    }

    private fun send(text: String) {
        // Idles first so that the edit dialog opened by the previous tap has been added before it
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = at.supportFragmentManager.findFragmentByTag("edit") as IdeaDialogFt
        dialog.editText!!.setText(text)
        tap(dialog.sendIv!!)
    }

    @Test
    fun threadShowsRepliesAndTakesLikeAndReply() {
        val idea = s.idea(s.b, "from B")
        s.idea(s.b, "B again", at = idea)
        val page = openThread(1, "from B")
        val vm = page.viewModel!!
        // Two rows are expected: the idea and its single reply.
        waitFor { vm.adapter.data.size == 2 }
        val head = page.list.row(0)
        assertEquals("1 条回复", head.findViewById<TextView>(R.id.tv_reply).text.toString())
        assertEquals("B again", page.list.row(1).findViewById<TextView>(R.id.tv_second_content2).text.toString())

        head.findViewById<View>(R.id.tv_like).performClick()
        waitFor { page.list.row(0).findViewById<TextView>(R.id.tv_like).text.toString() == "1" }
        // Checks the agree count on the server side, not only on the row.
        assertEquals("1", s.comments("1", "")[0].asJsonObject.getAsJsonObject("comment").get("agree_count").asString)
        // A second tap on the same control takes the like back, returning the count to zero.
        page.list.row(0).findViewById<View>(R.id.tv_like).performClick()
        waitFor { page.list.row(0).findViewById<TextView>(R.id.tv_like).text.toString() == "0" }

        (page.binding as IdeaSecondNewFtBindingImpl).mboundView2.performClick()
        // The reply goes through the edit dialog that the tap above opened.
        send("thanks")
        waitFor { vm.adapter.data.size == 3 }
        // The new reply is appended after the two existing rows.
        assertEquals("thanks", vm.adapter.data[2].commentBean.comment.comment_content)
        assertEquals(2, s.comments("2", idea).size)
    }

    @Test
    fun tappingSomeoneElsesReplyAnswersThatReply() {
        val idea = s.idea(s.b, "from B")
        s.idea(s.b, "B again", at = idea)
        val page = openThread(1, "from B")
        waitFor { page.viewModel!!.adapter.data.size == 2 }
        // Tapping a reply row, rather than the idea, starts an answer to that reply, as the edit
        // hint shows.
        page.list.row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("回复", (at.supportFragmentManager.findFragmentByTag("edit") as IdeaDialogFt).editText!!.hint.take(2))
        send("to B's reply")
        waitFor { page.viewModel!!.adapter.data.size == 3 }
        assertEquals("回复了：to B's reply", page.list.row(2).findViewById<TextView>(R.id.tv_second_content2).text.toString())
    }

    @Test
    fun ownReplyCanBeCopiedAndDeleted() {
        val idea = s.idea(s.b, "from B")
        s.idea(s.a, "my reply", at = idea)
        val page = openThread(1, "from B")
        val vm = page.viewModel!!
        waitFor { vm.adapter.data.size == 2 }

        page.menu(1, R.id.ll_four) // 复制
        val clip = at.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard receives the reply text itself.
        assertEquals("my reply", clip.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        page.menu(1, R.id.btn_three_option) // 删除
        // The row leaves the list, and the server no longer lists the reply.
        waitFor { vm.adapter.data.size == 1 }
        assertEquals(0, s.comments("2", idea).size)
    }

    @Test
    fun deletingTheIdeaRemovesItsPageAndReloadsAllIdeas() {
        s.idea(s.b, "from B")
        s.idea(s.a, "mine")
        val page = openThread(2, "mine")
        waitFor { page.viewModel!!.adapter.data.size == 1 }
        // Row 0's menu acts on the idea itself, not on a reply.
        page.menu(0, R.id.btn_three_option) // 删除
        // The all-ideas list reloads with only the other idea, and the sheet's pager then drops
        // the deleted page.
        waitFor { at.viewModel!!.adapter.data.size == 1 }
        assertEquals("from B", at.viewModel!!.adapter.data[0].comment.comment_content)
        waitFor { pager.adapter!!.count == 1 }
        assertEquals(1, s.comments("1", "").size)
    }

    @Test
    fun reportAndBlockInTheMoment() {
        val idea = s.idea(s.b, "from B")
        s.idea(s.b, "B again", at = idea)
        val page = openThread(1, "from B")
        val vm = page.viewModel!!
        waitFor { vm.adapter.data.size == 2 }

        page.menu(1, R.id.ll_four) // 举报
        waitFor { ShadowToast.getTextOfLatestToast() == at.getString(R.string.report_success) }

        page.menu(1, R.id.ll_five) // 在该瞬间下拉黑Ta
        waitFor { ShadowToast.getTextOfLatestToast() == "已将Ta拉黑" }

        // Reloads page one by hand, so the rows carry the block state the server now holds.
        vm.page = 1
        vm.loadComments()
        waitFor { vm.adapter.data[1].commentBean.comment.block_type == 1 }
        // A repeated block on a row already marked blocked shows its toast at once, with no wait
        // in between.
        page.menu(1, R.id.ll_five)
        assertEquals("已在当前瞬间下将Ta拉黑，无需重复操作", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedOrOfflineActionLeavesTheThreadAsItIs() {
        val idea = s.idea(s.b, "from B")
        val reply = s.idea(s.a, "my reply", at = idea)
        val page = openThread(1, "from B")
        val vm = page.viewModel!!
        waitFor { vm.adapter.data.size == 2 }
        // The reply is deleted on the server behind the screen's back, so the later delete from
        // the menu fails.
        s.t.call("DELETE", "comment/$reply")

        page.menu(1, R.id.btn_three_option) // 删除
        waitFor { ShadowToast.getTextOfLatestToast() == "该想法已被删除" }
        // The failed delete leaves both rows in place.
        assertEquals(2, vm.adapter.data.size)

        val cm = at.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no network, the like is refused before anything changes: the toast is read with no
        // wait, and the flag stays zero.
        shadowOf(cm).setActiveNetworkInfo(null)
        page.list.row(0).findViewById<View>(R.id.tv_like).performClick()
        assertEquals(at.getString(R.string.network_error_info), ShadowToast.getTextOfLatestToast())
        assertEquals(0, vm.adapter.data[0].commentBean.comment.agree_flag)
    }

    @Test
    fun anotherIdeaTappedLaterOpensInTheSameSheet() {
        s.idea(s.b, "from B")
        s.idea(s.a, "mine")
        openThread(2, "from B")
        // Only the dialog is dismissed. The later tap must show its page in this same sheet
        // object, because sheet is never looked up again.
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        val i = at.viewModel!!.adapter.data.indexOfFirst { it.comment.comment_content == "mine" }
        (at.binding as AllIdeaAtBindingImpl).mboundView3.row(i).findViewById<View>(R.id.cl_idea_item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pager is looked up again in the sheet's dialog, which reopening may have rebuilt.
        pager = sheet.dialog!!.findViewById(R.id.bottom_sheet_viewpager)
        waitFor { layout(pager); page()?.viewModel?.comment?.comment?.comment_content == "mine" }
    }

    @Test
    fun ideaOnALaterPageOpensWithEveryIdeaOnce() {
        repeat(12) { s.idea(s.b, "idea $it") }
        // Twelve ideas need one load-more, and the default row, index 11, is tapped.
        openThread(12, more = 1)
        // There is one page per loaded idea, with none repeated across the two loads, and the
        // pager starts on the tapped idea.
        assertEquals(12, pager.adapter!!.count)
        assertEquals(11, pager.currentItem)
    }
}
