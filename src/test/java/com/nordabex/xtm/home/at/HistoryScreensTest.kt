/*
 * Drives the time machine, history calendar, own-moment search and message screens under
 * Robolectric against a local XtmServer that is started fresh for every test. Setup signs Ann in,
 * stores her id and token in UserStore and clears the saved search terms, so every screen acts as
 * Ann and starts with no earlier history. Data is seeded through call with a raw java.net.http
 * client. post can move a moment back by a number of days with server.backdate, which is how the
 * calendar tests place moments on chosen dates. Tests then build the activity, poll with idleUntil
 * until the adapter holds the expected rows, and check bound texts, started intents and list
 * changes driven by EventBus.
 */
package com.nordabex.xtm.home.at

import com.nordabex.xtm.home.HomeTestSupport
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.settings.AppConfig
import app.settings.UserStore
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.haibin.calendarview.Calendar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.nordabex.xtm.R
import com.nordabex.xtm.tap
import com.nordabex.xtm.bean.DeleteForumList
import com.nordabex.xtm.bean.ForumItemVO
import com.nordabex.xtm.rowsSeen
import java.net.URI
import java.net.URLEncoder
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import org.greenrobot.eventbus.EventBus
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
import tools.AppHolder

/** Jobs 28–31: time machine, history calendar, search of my moments, messages — against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreensTest {

    /**
     * Started in setUp and stopped in tearDown, so each test sees only the data it seeds.
     */
    private lateinit var server: XtmServer
    /**
     * One JDK HTTP client shared by every call in the test.
     */
    private val http = HttpClient.newHttpClient()
    private lateinit var ann: String
    private lateinit var annToken: String

    @Before
    fun setUp() {
        AppHolder.setApplication(RuntimeEnvironment.getApplication())
        server = XtmServer.start(0)
        // The base URL is published both as a system property and in AppConfig, and both are set
        // before any screen is built.
        System.setProperty("xtm.baseUrl", server.baseUrl())
        AppConfig.baseUrl = server.baseUrl()
        // Ann's id and token become the UserStore identity that every screen in this class uses.
        login("13800000001", "Ann").let { (id, token) -> ann = id; annToken = token }
        UserStore.setId(ann)
        UserStore.setAccessToken(annToken)
        // Saved search terms are cleared so that the search tests' exact JSON comparisons start
        // from nothing.
        UserStore.squareHistorySearch = ""
    }

    @After
    fun tearDown() {
        server.stop()
    }

    // ------------------------------------------------------------ backend set-up (plain HTTP, as another device would)

    private fun call(method: String, path: String, form: String? = null, token: String? = null): JsonObject {
        // Adds the token header when one is given and a form content type when there is a body.
        // The reply is parsed as a JSON object whatever its status code, so a body that is not
        // JSON fails the test.
        val request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path))
        if (token != null) request.header("token", token)
        if (form != null) request.header("Content-Type", "application/x-www-form-urlencoded")
        // Requests without a form carry no body at all.
        request.method(method, if (form == null) HttpRequest.BodyPublishers.noBody() else HttpRequest.BodyPublishers.ofString(form))
        return JsonParser.parseString(http.send(request.build(), HttpResponse.BodyHandlers.ofString()).body()).asJsonObject
    }

    /**
     * URL-encodes values that go into form bodies and query strings, such as JSON or text with
     * spaces.
     */
    private fun enc(s: String) = URLEncoder.encode(s, "UTF-8")

    /**
     * Signs in by phone, then sets the nickname with the new token; that nickname is the name
     * message rows begin with.
     */
    private fun login(phone: String, nick: String): Pair<String, String> {
        val data = HomeTestSupport.signIn(server, phone)
        val uid = data["open_id"].asString
        val token = data["token"].asString
        call("PUT", "user/$uid", "edit_type=3&nike_name=$nick&sex=2", token)
        return uid to token
    }

    /** Publishes a moment and answers its id; [daysAgo] moves it back to an earlier date. */
    private fun post(uid: String, token: String, text: String, daysAgo: Int = 0, privacy: String = "1"): String {
        // A single text block; forum_content repeats the text, which is what the search_key lookup
        // below matches on.
        val json = "[{\"content_type\":\"text\",\"content_detail\":\"$text\"}]"
        call("POST", "forum", "user_id=$uid&privacy_type=$privacy&forum_content=${enc(text)}&forum_content_json=${enc(json)}", token)
        // Takes the first result of searching the author's own list for text as the new moment's
        // id.
        val id = call("GET", "forum?list_type=1&page=1&user_id=$uid&search_key=${enc(text)}", token = token)
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject["id"].asString
        // Backdates only when daysAgo is positive, so 0 leaves the moment on today.
        if (daysAgo > 0) server.backdate(id, daysAgo)
        return id
    }

    // ------------------------------------------------------------ screen helpers

    private fun idleUntil(what: String, done: () -> Boolean) {
        // Polls for up to five seconds every 20 ms and fails with the name of what it was waiting
        // for.
        if (!HomeTestSupport.idleUntil(5_000, Duration.ofMillis(20), done = done)) throw AssertionError("timed out waiting for $what")
    }

    /**
     * Walks view depth-first and collects the text of every TextView with the given id, which
     * reaches the empty view inside a RecyclerView.
     */
    private fun texts(view: View, id: Int): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.id == id && v is TextView) out.add(v.text.toString())
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** A row's text as the adapter binds it. */
    private fun rowText(rv: RecyclerView, position: Int, id: Int): String {
        @Suppress("UNCHECKED_CAST")
        val adapter = rv.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Creates and binds a fresh holder for position, so a row's bound text can be read even
        // when that row is not laid out.
        val holder = adapter.createViewHolder(rv, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView.findViewById<TextView>(id).text.toString()
    }

    /**
     * Copies year, monthValue and dayOfMonth into the calendar library's Calendar exactly as they
     * are.
     */
    private fun day(date: LocalDate) = Calendar().apply { year = date.year; month = date.monthValue; day = date.dayOfMonth }

    /**
     * Zero-padded year, month and day run together as four, two and two digits, the form that
     * selectedDate is compared in.
     */
    private fun ymd(date: LocalDate) = "%04d%02d%02d".format(date.year, date.monthValue, date.dayOfMonth)

    // ------------------------------------------------------------ job 28: time machine

    @Test
    fun timeMachineShowsSquareMomentsAndCentreCardOpensDetail() {
        // Bob's privacy 2 moment sits beside Ann's public one, and Bob agrees with Ann's moment
        // through a path that joins his id and the moment id.
        val (bob, bobToken) = login("13800000002", "Bob")
        val first = post(ann, annToken, "ann public")
        post(bob, bobToken, "bob public", privacy = "2")
        call("POST", "forum/agree/${bob}_$first", "agree_type=2", bobToken)

        val at = Robolectric.buildActivity(TimeMachineAt::class.java).setup().get()
        val list = at.findViewById<RecyclerView>(R.id.rv_time_machine)
        // Waits for both cards in the adapter and at least one laid-out row.
        idleUntil("time machine cards") { list.adapter?.itemCount == 2 && list.childCount > 0 }

        // oldest first; the card line depends on the visibility
        assertEquals(first, ((list.adapter as BaseQuickAdapter<*, *>).data[0] as ForumItemVO).id)
        // Ann's public card shows agrees and ideas, while Bob's privacy 2 card shows agrees only.
        assertEquals("1认同·0想法", rowText(list, 0, R.id.tv_comment_identification))
        assertEquals("ann public", rowText(list, 0, R.id.tv_forum_content))
        assertEquals("0认同", rowText(list, 1, R.id.tv_comment_identification))
        assertEquals(2, rowsSeen(list))

        // Clicking the first card starts DetailAt with that moment's id and type 1.
        list.getChildAt(0).findViewById<View>(R.id.cl_time_machine_layout).performClick()
        val started = shadowOf(at).nextStartedActivity
        assertEquals(DetailAt::class.java.name, started.component!!.className)
        assertEquals(first, started.getStringExtra("id"))
        assertEquals(1, started.getIntExtra("type", -1))
    }

    @Test
    fun timeMachineOfflineOnlyToasts() {
        // With no active network the screen only toasts the error and never sets an adapter.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java))
            .setActiveNetworkInfo(null)
        val at = Robolectric.buildActivity(TimeMachineAt::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(at.getString(R.string.network_error_info), ShadowToast.getTextOfLatestToast())
        assertEquals(null, at.findViewById<RecyclerView>(R.id.rv_time_machine).adapter)
    }

    // ------------------------------------------------------------ job 29: history calendar

    /** Moments on the 1st and 2nd of last month (a date the test can always reach, whatever today is). */
    private fun historyDays(): Pair<LocalDate, LocalDate> {
        // Days 1 and 2 of the previous month, which are always in the past, so positive backdating
        // can reach them.
        val today = LocalDate.now()
        val firstDay = today.minusMonths(1).withDayOfMonth(1)
        return firstDay to firstDay.plusDays(1)
    }

    private fun openHistory(): SquareHistoryAt {
        // Opens on the current year; the screen picks the first day to show from the dates that
        // have moments.
        val intent = Intent(RuntimeEnvironment.getApplication(), SquareHistoryAt::class.java)
            .putExtra("selectYear", LocalDate.now().year)
        return Robolectric.buildActivity(SquareHistoryAt::class.java, intent).setup().get()
    }

    @Test
    fun historyShowsLastDayWithPostsAndSwitchesDay() {
        val (d1, d2) = historyDays()
        val today = LocalDate.now()
        // Days back are counted from today to each date, so the moments land exactly on d1 and d2.
        post(ann, annToken, "day one", ChronoUnit.DAYS.between(d1, today).toInt())
        post(ann, annToken, "day two a", ChronoUnit.DAYS.between(d2, today).toInt())
        post(ann, annToken, "day two b", ChronoUnit.DAYS.between(d2, today).toInt())

        val at = openHistory()
        val rv = at.binding.recyclerView
        // Opens on d2, the last date with moments: one sticky header row plus two moments makes
        // three rows.
        idleUntil("the last day's moments") { at.adapter?.data?.size == 3 }
        assertEquals("当日瞬间·2条", at.adapter!!.data[0].stickyHeadName)
        assertEquals(3, rowsSeen(rv)) // the header and both moments at once
        assertEquals(listOf("day two a", "day two b"), at.adapter!!.data.drop(1).map { it.forum_content }.sorted())
        // The title shows d2's year and zero-padded month.
        assertEquals("%d年%02d月".format(d2.year, d2.monthValue), at.binding.tvAtTitle.text.toString())

        // only dates with moments can be picked
        assertFalse(at.onCalendarIntercept(day(d1)))
        // Interception returns true for dates to refuse: d1 has moments and is let through, and
        // the day after d2 has none and is refused.
        assertTrue(at.onCalendarIntercept(day(d2.plusDays(1))))

        // Selecting d1 reloads the list as a header plus its one moment.
        at.onCalendarSelect(day(d1), true)
        idleUntil("the first day's moments") { at.adapter?.data?.size == 2 }
        assertEquals("当日瞬间·1条", at.adapter!!.data[0].stickyHeadName)
        assertEquals("day one", at.adapter!!.data[1].forum_content)

        // a row opens the moment as a history one
        rv.scrollToPosition(1)
        // Scrolled into view first so the row has a holder to click; the started detail carries
        // type 3.
        idleUntil("row drawn") { rv.findViewHolderForAdapterPosition(1) != null }
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cl_ins_item).performClick()
        val started = shadowOf(at).nextStartedActivity
        assertEquals(DetailAt::class.java.name, started.component!!.className)
        assertEquals(3, started.getIntExtra("type", -1))

        // the day line brings the list back to the selected (last) day
        (at.binding as com.nordabex.xtm.databinding.SquareHistoryAtBindingImpl).mboundView2.performClick()
        idleUntil("back on the last day") { at.adapter?.data?.size == 3 }
    }

    @Test
    fun historyDeletionFixesCountAndDropsEmptyDate() {
        val (d1, d2) = historyDays()
        val today = LocalDate.now()
        post(ann, annToken, "day one", ChronoUnit.DAYS.between(d1, today).toInt())
        val a = post(ann, annToken, "day two a", ChronoUnit.DAYS.between(d2, today).toInt())
        val b = post(ann, annToken, "day two b", ChronoUnit.DAYS.between(d2, today).toInt())
        val at = openHistory()
        idleUntil("the last day's moments") { at.adapter?.data?.size == 3 }

        // The second argument, 3, matches this list, so moment a leaves and the header count drops
        // from 2 to 1.
        EventBus.getDefault().post(DeleteForumList(1, 3, a))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("当日瞬间·1条", at.adapter!!.data[0].stickyHeadName)
        assertEquals(listOf(b), at.adapter!!.data.drop(1).map { it.id })

        EventBus.getDefault().post(DeleteForumList(2, 1, b)) // another list's deletion: untouched
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, at.adapter!!.data.size)

        // Removing d2's last moment empties the list, makes the calendar refuse d2 and moves
        // selectedDate to d1.
        EventBus.getDefault().post(DeleteForumList(1, 3, b))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(at.adapter!!.data.isEmpty())
        assertTrue(at.onCalendarIntercept(day(d2)))
        assertEquals(ymd(d1), at.viewModel!!.selectedDate)
        assertFalse(at.onCalendarIntercept(day(d1)))
    }

    @Test
    fun historyFirstFlingToThePreviousMonthLoadsItsDays() {
        val today = LocalDate.now()
        // Day 10 of last month, so it sits on a different month page from today's moment.
        val earlier = today.minusMonths(1).withDayOfMonth(10)
        post(ann, annToken, "today")
        post(ann, annToken, "earlier", ChronoUnit.DAYS.between(earlier, today).toInt())
        val at = openHistory()
        idleUntil("today's moments") { at.adapter?.data?.getOrNull(1)?.forum_content == "today" }

        // a finger flings the month grid to the right: the previous month
        val month = at.binding.calendarView.getChildAt(0)
        val y = month.height / 2f
        val t = SystemClock.uptimeMillis()
        // A drag from 10% to 90% of the width in four 20% steps, 10 ms apart, ending at 50 ms,
        // which flings the grid to the previous month.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, month.width * 0.1f, y, 0))
        for (i in 1..4) month.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, month.width * (0.1f + 0.2f * i), y, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, month.width * 0.9f, y, 0))

        // a tap on the day with moments lists them
        val cell = earlier.withDayOfMonth(1).dayOfWeek.value % 7 + earlier.dayOfMonth - 1
        // Cell 12 is column 5 and row 1, so the tap falls at 5.5/7 of the width and 1.5/6 of the
        // height of a six-row grid.
        val x = (cell % 7 + 0.5f) * month.width / 7f
        val dayY = (cell / 7 + 0.5f) * month.height / 6f
        // The tap waits until the earlier month's dates with moments have loaded, which is when
        // that day stops being refused.
        idleUntil("the earlier month's days") { !at.onCalendarIntercept(day(earlier)) }
        val tapTime = SystemClock.uptimeMillis()
        month.dispatchTouchEvent(MotionEvent.obtain(tapTime, tapTime, MotionEvent.ACTION_DOWN, x, dayY, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(tapTime, tapTime, MotionEvent.ACTION_UP, x, dayY, 0))
        idleUntil("the earlier day's moments") { at.adapter?.data?.getOrNull(1)?.forum_content == "earlier" }
        assertEquals("当日瞬间·1条", at.adapter!!.data[0].stickyHeadName)
    }

    @Test
    fun historyOpensOnLastYearWithPostsAndMonthPopupJumps() {
        val today = LocalDate.now()
        // Both dates are in last year, so the current year has no moments, and the screen falls
        // back to last year and opens on its last day, May 2.
        val march = LocalDate.of(today.year - 1, 3, 10)
        val may = LocalDate.of(today.year - 1, 5, 2)
        post(ann, annToken, "in march", ChronoUnit.DAYS.between(march, today).toInt())
        post(ann, annToken, "in may", ChronoUnit.DAYS.between(may, today).toInt())
        val at = openHistory()
        // nothing this year: the calendar falls back to last year and its last day
        idleUntil("last year's last day") { at.adapter?.data?.size == 2 }
        assertEquals("in may", at.adapter!!.data[1].forum_content)

        // The title opens the month popup, whose pager page for last year is expected at index
        // year minus 2020.
        at.binding.tvAtTitle.performClick()
        val pager = at.findViewById<ViewPager2>(R.id.vp_month)
        val pages = pager.getChildAt(0) as RecyclerView
        idleUntil("last year's month page") { pager.currentItem == may.year - 2020 && pages.findViewHolderForAdapterPosition(pager.currentItem) != null }
        val months = pages.findViewHolderForAdapterPosition(pager.currentItem)!!.itemView.findViewById<RecyclerView>(R.id.rv_month)
        idleUntil("month cells") { months.findViewHolderForAdapterPosition(2) != null }
        // all twelve months, each whole within the grid
        assertEquals(12, rowsSeen(months))
        assertTrue((0 until 12).all { months.getChildAt(it).bottom <= months.height })
        // Position 2 is March, with one moment; tapping it lists March's moment under a header.
        assertEquals("1", months.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.tv_count).text.toString())
        tap(months.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ll_month))
        idleUntil("march's moments") { at.adapter?.data?.getOrNull(1)?.forum_content == "in march" }
        assertEquals("当日瞬间·1条", at.adapter!!.data[0].stickyHeadName)
    }

    @Test
    fun historySearchIconOpensSearch() {
        // The search icon in the history screen starts SearchHistoryAt.
        val at = openHistory()
        shadowOf(Looper.getMainLooper()).idle()
        (at.binding as com.nordabex.xtm.databinding.SquareHistoryAtBindingImpl).mboundView3.performClick()
        assertEquals(SearchHistoryAt::class.java.name, shadowOf(at).nextStartedActivity.component!!.className)
    }

    // ------------------------------------------------------------ job 30: search my moments

    private fun search(at: SearchHistoryAt, text: String) {
        // Sets the text and fires the IME search action, which is how the screen starts a search.
        at.binding.editText.setText(text)
        at.binding.editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    @Test
    fun searchFindsMyMomentsPagesAndKeepsTerms() {
        // Twelve matching moments: a first page of ten, then two more on the second page.
        for (i in 1..12) post(ann, annToken, "walk $i")
        val at = Robolectric.buildActivity(SearchHistoryAt::class.java).setup().get()
        val results = at.binding.resultRecycler
        val adapter = results.adapter as BaseQuickAdapter<*, *>

        search(at, "walk")
        idleUntil("first page") { adapter.data.size == 10 }
        // Terms are stored as a JSON array with the newest first, as the later two-term value
        // shows.
        assertEquals("[\"walk\"]", UserStore.squareHistorySearch)
        assertEquals(View.VISIBLE, results.visibility)

        // scrolling to the end asks for page 2, which ends the paging
        idleUntil("rows drawn") { results.childCount > 0 }
        // Scrolling to the last row triggers load-more for page 2.
        results.smoothScrollToPosition(adapter.itemCount - 1)
        idleUntil("second page") { adapter.data.size == 12 }

        search(at, "nothing like this")
        idleUntil("no results") { adapter.data.isEmpty() }
        idleUntil("empty text") { texts(results, R.id.empty_text) == listOf("哎呀...脑海中并没有这段回忆") }
        assertEquals("[\"nothing like this\",\"walk\"]", UserStore.squareHistorySearch)

        // Clearing the record empties the stored terms and hides the chip list.
        at.binding.clearRecordText.performClick()
        assertEquals("", UserStore.squareHistorySearch)
        assertEquals(View.GONE, at.binding.recordRecycler.visibility)
    }

    @Test
    fun searchWithEmptyTextOnlyToasts() {
        val at = Robolectric.buildActivity(SearchHistoryAt::class.java).setup().get()
        // An empty search only toasts the prompt and stores no term.
        search(at, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(at.getString(R.string.search_publish_moment), ShadowToast.getTextOfLatestToast())
        assertEquals("", UserStore.squareHistorySearch)
    }

    @Test
    fun searchTermChipSearchesAgain() {
        post(ann, annToken, "walk far")
        // Two stored terms appear as two chips; tapping the first, walk, searches again without
        // changing the stored order.
        UserStore.squareHistorySearch = "[\"walk\",\"swim\"]"
        val at = Robolectric.buildActivity(SearchHistoryAt::class.java).setup().get()
        val chips = at.binding.recordRecycler
        idleUntil("chips drawn") { chips.childCount > 0 }
        assertEquals(2, rowsSeen(chips))
        chips.getChildAt(0).findViewById<View>(R.id.fl_record).performClick()
        val adapter = at.binding.resultRecycler.adapter as BaseQuickAdapter<*, *>
        idleUntil("chip results") { adapter.data.size == 1 }
        assertEquals("walk far", (adapter.data[0] as ForumItemVO).forum_content)
        assertEquals("[\"walk\",\"swim\"]", UserStore.squareHistorySearch)

        // the moment deleted from its detail page leaves the results
        EventBus.getDefault().post(DeleteForumList(0, 3, (adapter.data[0] as ForumItemVO).id!!))
        // Checked right after the post, without idling the looper in between.
        assertTrue(adapter.data.isEmpty())
    }

    // ------------------------------------------------------------ job 31: messages

    @Test
    fun messagesShowAnotherUsersAgreeAndIdeaAndOpenTheMoment() {
        // Bob agrees with Ann's moment and then posts an idea on it, giving Ann two messages with
        // the idea listed first.
        val (bob, bobToken) = login("13800000002", "Bob")
        val mine = post(ann, annToken, "my moment")
        call("POST", "forum/agree/${bob}_$mine", "agree_type=2", bobToken)
        call("POST", "comment", "user_id=$bob&forum_id=$mine&comment_content=nice&at_comment_id=&privacy_type=1", bobToken)

        val at = Robolectric.buildActivity(MessageAt::class.java).setup().get()
        val adapter = at.viewModel!!.adapter
        idleUntil("messages") { adapter.data.size == 2 }
        val list = adapter.recyclerView
        assertEquals("Bob 在你的瞬间下发表了一个想法：nice", rowText(list, 0, R.id.tv_message_content))
        assertEquals("Bob 认同了你的瞬间", rowText(list, 1, R.id.tv_message_content))
        assertEquals("my moment", rowText(list, 1, R.id.tv_content))

        idleUntil("row drawn") { list.childCount > 0 }
        assertEquals(2, rowsSeen(list))
        // Tapping a message row starts DetailAt for the moment with type 0.
        list.getChildAt(0).performClick()
        val started = shadowOf(at).nextStartedActivity
        assertEquals(DetailAt::class.java.name, started.component!!.className)
        assertEquals(mine, started.getStringExtra("id"))
        assertEquals(0, started.getIntExtra("type", -1))
    }

    @Test
    fun messageTypesReadAsTheirActions() {
        val (bob, bobToken) = login("13800000002", "Bob")
        val mine = post(ann, annToken, "my moment")
        // Ann writes her own idea, then Bob agrees with it, replies to it and follows the moment,
        // so the rows read follow, reply and idea-agree in that order.
        call("POST", "comment", "user_id=$ann&forum_id=$mine&comment_content=my%20idea&at_comment_id=&privacy_type=1", annToken)
        val idea = call("GET", "comment?forum_id=$mine&comment_id=&list_type=1&page=1&user_id=$ann", token = annToken)
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject.getAsJsonObject("comment")["id"].asString
        call("POST", "forum/agree/${bob}_${mine}_$idea", "agree_type=3", bobToken)
        call("POST", "comment", "user_id=$bob&forum_id=$mine&comment_content=re&at_comment_id=$idea&privacy_type=1", bobToken)
        call("POST", "forum/collection/${bob}_$mine", "", bobToken)

        val at = Robolectric.buildActivity(MessageAt::class.java).setup().get()
        val adapter = at.viewModel!!.adapter
        idleUntil("messages") { adapter.data.size == 3 }
        val list = adapter.recyclerView
        assertEquals("Bob 关注了你的瞬间", rowText(list, 0, R.id.tv_message_content))
        assertEquals("my moment", rowText(list, 0, R.id.tv_content))
        assertEquals("Bob 评论了你：re", rowText(list, 1, R.id.tv_message_content))
        assertEquals("my idea", rowText(list, 1, R.id.tv_content))
        assertEquals("Bob 认同了你的想法", rowText(list, 2, R.id.tv_message_content))
        assertEquals("my idea", rowText(list, 2, R.id.tv_content))
    }

    @Test
    fun messagesPageOnLoadMore() {
        val (bob, bobToken) = login("13800000002", "Bob")
        // Eleven agree messages: the first page holds ten, and load-more brings the eleventh.
        for (i in 1..11) call("POST", "forum/agree/${bob}_${post(ann, annToken, "moment $i")}", "agree_type=2", bobToken)
        val at = Robolectric.buildActivity(MessageAt::class.java).setup().get()
        val adapter = at.viewModel!!.adapter
        idleUntil("first page") { adapter.data.size == 10 }
        at.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoLoadMore()
        idleUntil("second page") { adapter.data.size == 11 }
    }

    @Test
    fun messagesEmptyShowsEmptyText() {
        val at = Robolectric.buildActivity(MessageAt::class.java).setup().get()
        val adapter = at.viewModel!!.adapter
        // With no messages, the adapter's empty view carries the empty text.
        idleUntil("empty view") { texts(adapter.recyclerView, R.id.empty_text).isNotEmpty() }
        assertEquals(listOf("暂时还没啥消息"), texts(adapter.recyclerView, R.id.empty_text))
    }

    @Test
    fun messagesAskForNotificationPermissionWhenOff() {
        // With notifications off, opening messages shows the permission dialog, and its right
        // button opens the app's notification settings.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
            .setNotificationsEnabled(false)
        val at = Robolectric.buildActivity(MessageAt::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("通知权限说明", dialog.window!!.decorView.findViewById<TextView>(R.id.tv_title).text.toString())
        tap(dialog.window!!.decorView.findViewById(R.id.tv_right))
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(at).nextStartedActivity.action)
    }

    @Test
    fun messagesOfflineOnlyToasts() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java))
            .setActiveNetworkInfo(null)
        val at = Robolectric.buildActivity(MessageAt::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // an earlier test's request that failed late may toast here too
        assertTrue(ShadowToast.showedToast(at.getString(R.string.network_error_info)))
        // Offline, no rows are loaded, so the adapter stays empty.
        assertTrue(at.viewModel!!.adapter.data.isEmpty())
    }
}
