/*
 * Sets up a shared fixture for idea tests. It starts the test server and signs in two users, where
 * the later sign-in decides the app's session. It then has A post one moment and keeps that
 * moment's id in fid. Ideas and replies are written through idea(), which reads them back through
 * comments() to learn their ids. The companion helpers run the looper and give views a size, so
 * rows exist with no real screen. Call stop() at the end to shut the server.
 */
package com.nordabex.xtm.home

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils
import com.nordabex.xtm.home.HomeTestSupport.Companion.enc
import org.robolectric.RuntimeEnvironment

/**
 * A moment of user A with ideas and replies of A and B, written straight to the server stand-in;
 * the app is left signed in as A, the moment's author.
 */
class IdeasTestSupport {
    val t = HomeTestSupport.start()
    /**
     * B signs in before A because the last sign-in is the session the app keeps. Swapping these
     * two lines would leave B signed in.
     */
    val b: String = t.login("13800000001").uid
    val a: String = t.login("13800000000").uid
    val fid: String

    init {
        // as XtmApp.onCreate does (vibration on like needs it), also when tests run on a plain Application
        AppUtils.setAppInstance(RuntimeEnvironment.getApplication())
        t.post("a moment")
        // The new moment is taken as the first row of page 1 of A's own list (list_type=1).
        fid = t.call("GET", "forum?list_type=1&page=1&user_id=$a")
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject.get("id").asString
    }

    /** Writes an idea (or, with [at], a reply) as [user]; returns its id ("" when not on the first page). */
    fun idea(user: String, text: String, at: String = ""): String {
        t.call("POST", "comment", "user_id=$user&comment_content=${enc(text)}&forum_id=$fid&at_comment_id=$at&privacy_type=1")
        // A top-level idea is looked up among the type-1 comments, and a reply among the type-2
        // replies of root [at]. The match is on exact text, so with two ideas of equal text the
        // first one listed wins.
        val list = if (at.isEmpty()) comments("1", "") else comments("2", at)
        return list.map { it.asJsonObject.getAsJsonObject("comment") }
            .firstOrNull { it.get("comment_content").asString == text }?.get("id")?.asString ?: ""
    }

    /** The ideas (type 1) or the replies of [root] (type 2) the server now holds, as A sees them. */
    fun comments(type: String, root: String) =
        t.call("GET", "comment?forum_id=$fid&comment_id=$root&list_type=$type&page=1&user_id=$a")
            .getAsJsonObject("data").getAsJsonArray("list").toList()

    /** What DetailAt starts for “查看全部”. */
    fun allIdeasIntent() = Intent(RuntimeEnvironment.getApplication(), com.nordabex.xtm.home.at.AllIdeaAt::class.java)
        .putExtra("id", fid).putExtra("privacy_type", "1")

    fun stop() = t.server.stop()

    companion object {
        /**
         * Runs the main looper until [done] holds, for at most 10 s (a refused request is retried
         * for 3 s before its error arrives).
         */
        fun waitFor(done: () -> Boolean) = HomeTestSupport.waitFor(10, done)

        /** Lays the list out tall enough for all its rows and returns the row at [i]. */
        fun RecyclerView.row(i: Int): View {
            // An exact height of 20000 px lets every row bind, so rows past one screen get view
            // holders. The !! throws if row i still has none.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 20000)
            return findViewHolderForAdapterPosition(i)!!.itemView
        }

        // Gives a view a fixed 1080 x 1920 size so that its children are measured and placed.
        fun layout(view: View) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 1920)
        }
    }
}
