/*
 * Robolectric tests of MainActivity. They cover the moment lists on its tabs, the header and
 * bottom bar that start other screens, the status fields of its view model, and publishing with
 * picture upload, failure and retry. Each test starts the test server, usually signs in and posts
 * moments straight to it, opens MainActivity and polls with waitFor until the asynchronous loads
 * settle. The tab helper reaches through the view model's fragments to a tab's adapter. The
 * picture helper writes small one-colour PNGs, so uploaded files can be checked byte for byte.
 */
package com.nordabex.xtm.home

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import app.settings.AppConfig
import app.settings.UserStore
import com.google.gson.JsonParser
import com.luck.picture.lib.entity.LocalMedia
import com.nordabex.xtm.R
import com.nordabex.xtm.shownText
import com.nordabex.xtm.rowsSeen
import com.nordabex.xtm.bean.PublishInsBean
import com.nordabex.xtm.home.HomeTestSupport.Companion.request
import com.nordabex.xtm.home.HomeTestSupport.Companion.waitFor
import com.nordabex.xtm.home.at.DetailAt
import com.nordabex.xtm.home.at.MainActivity
import com.nordabex.xtm.home.at.MessageAt
import com.nordabex.xtm.home.at.PublishInsAt
import com.nordabex.xtm.home.at.SquareAt
import com.nordabex.xtm.home.at.SquareHistoryAt
import com.nordabex.xtm.setup.at.SetUpAt
import com.nordabex.xtm.bean.DeleteForumList
import com.nordabex.xtm.bean.UpdateEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/** Jobs 8 (home lists), 9 (home status) and 10 (publishing from the home screen, with upload). */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var t: HomeTestSupport

    @Before
    fun setUp() {
        t = HomeTestSupport.start()
    }

    @After
    fun tearDown() {
        t.close()
    }

    private fun openMain(): MainActivity = t.open(MainActivity::class.java)

    /**
     * Reads the adapter of tab i. In these tests index 0 is the user's own moments and index 1 the
     * followed ones.
     */
    private fun MainActivity.tab(i: Int) = viewModel!!.fragments[i].viewModel!!.instantaneousAp

    /**
     * Writes an 8 x 8 PNG filled with one colour to the cache dir and wraps it as a picked
     * picture. Different colours give different bytes, so two uploads can be told apart.
     */
    private fun picture(name: String, color: Int): LocalMedia {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        val bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(color)
        file.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        return LocalMedia().apply { path = file.absolutePath; size = file.length(); mimeType = "image/png" }
    }

    @Test
    fun myMomentsListNewestFirstAndRowOpensDetail() {
        t.login()
        t.post("older")
        Thread.sleep(1100) // post times are in seconds
        t.post("newer")
        val main = openMain()
        val ap = main.tab(0)
        // Both posts arrive asynchronously, and newest first puts the later post at row 0.
        waitFor { ap.data.size == 2 }
        assertEquals("newer", ap.data[0].forum_content)

        val rv = main.viewModel!!.fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Both moments must show as rows, not only sit in the adapter's data.
        assertEquals(2, rowsSeen(rv))
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(R.id.cl_ins_item).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(DetailAt::class.java.name, next.component!!.className)
        assertEquals(ap.data[0].id, next.getStringExtra("id"))
        // The row tap hands DetailAt the moment's id and type 2.
        assertEquals(2, next.getIntExtra("type", 0))
    }

    @Test
    fun rowOpensTheMomentItShowsAfterHistoryWasOpened() {
        t.login()
        t.post("older")
        Thread.sleep(1100) // post times are in seconds
        t.post("newer")
        val main = openMain()
        waitFor { main.tab(0).data.size == 2 }
        // The long press starts the history screen. Running the looper for 100 ms lets that settle
        // before the list is read again.
        main.binding.llBottom.performLongClick()
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))

        val rv = main.viewModel!!.fragments[0].requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        val shown = row.findViewById<TextView>(R.id.tv_content).text.toString()
        row.findViewById<android.view.View>(R.id.cl_ins_item).performClick()
        val id = shadowOf(main).nextStartedActivity.getStringExtra("id")
        // The id handed on must belong to the moment whose text the row shows. It is looked up in
        // the tab data and the content is compared.
        assertEquals(shown, main.tab(0).data.single { it.id == id }.forum_content)
    }

    @Test
    fun emptyFollowTabShowsHintAndExhaustedTabStopsLoading() {
        t.login()
        t.post("only one")
        val main = openMain()
        val mine = main.viewModel!!.fragments[0]
        val follow = main.viewModel!!.fragments[1]
        waitFor { main.tab(0).data.size == 1 && follow.page == 0 }
        // The follow tab has no moments, so it shows the empty layout with its hint and holds no
        // data.
        assertEquals("悄悄告诉你\n下拉页面就能看到别人的瞬间呢",
            main.tab(1).emptyLayout!!.findViewById<TextView>(R.id.empty_text).text.toString())
        assertTrue(main.tab(1).data.isEmpty())

        // An empty page 2 marks "瞬间" exhausted: the next load more sends nothing.
        main.viewModel!!.unlikeCommand.execute()
        // The first load more asks for page 2, which comes back empty and sets the private
        // noMoreNewData flag, read here by reflection. The second call then leaves the page at 2
        // and the data at one moment.
        val exhausted = mine.javaClass.getDeclaredField("noMoreNewData").apply { isAccessible = true }
        waitFor { exhausted.getBoolean(mine) }
        main.viewModel!!.unlikeCommand.execute()
        assertEquals(2, mine.page)
        assertEquals(1, main.tab(0).data.size)
    }

    @Test
    fun listFollowsEventsFromOtherScreens() {
        t.login()
        t.post("first")
        val main = openMain()
        val ap = main.tab(0)
        waitFor { ap.data.size == 1 }

        // The pause keeps the second post's seconds-based time later than the first, so it sorts
        // first.
        Thread.sleep(1100)
        t.post("second")
        EventBus.getDefault().post(UpdateEvent(1, true)) // a moment was edited or published elsewhere
        waitFor { ap.data.size == 2 }
        assertEquals("second", ap.data[0].forum_content)

        EventBus.getDefault().post(DeleteForumList(0, 2)) // deleted on the detail screen
        // The delete event changes the list right away, with no reload, so no wait is needed
        // before checking that only the first post is left.
        assertEquals(listOf("first"), ap.data.map { it.forum_content })

        // hasMessages is forced on first so that the read event can be seen clearing it.
        main.viewModel!!.hasMessages.value = true
        EventBus.getDefault().post(UpdateEvent(5)) // messages were read
        assertEquals(false, main.viewModel!!.hasMessages.value)
    }

    @Test
    fun headerOpensSquareMessagesSettingsAndHistory() {
        t.login()
        t.post("this year")
        val main = openMain()
        waitFor { main.tab(0).data.size == 1 }

        main.binding.header.openTwoLevel(true)
        val square = shadowOf(main).nextStartedActivity
        assertEquals(SquareAt::class.java.name, square.component!!.className)
        // The header's second level starts SquareAt with the message display off and a count of
        // "0".
        assertEquals(false, square.getBooleanExtra("displayMessage", true))
        assertEquals("0", square.getStringExtra("messageNum"))

        main.binding.tvEdit.performClick()
        assertEquals(MessageAt::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.binding.actionImg.performClick()
        assertEquals(SetUpAt::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.binding.llBottom.performLongClick()
        val history = shadowOf(main).nextStartedActivity
        assertEquals(SquareHistoryAt::class.java.name, history.component!!.className)
        // The history screen opens on the current calendar year.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR), history.getIntExtra("selectYear", 0))
    }

    @Test
    fun selectedTabTitleReadsByDayAndNight() {
        t.login()
        for (mode in listOf(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES)) {
            val controller = Robolectric.buildActivity(MainActivity::class.java)
            // The night mode has to be set on the delegate before setup() inflates the views, so
            // that colours resolve for that mode.
            controller.get().delegate.localNightMode = mode // the display setting, for this screen only
            val main = controller.setup().get()
            val tab = main.findViewById<ViewGroup>(R.id.tabLayout).getChildAt(0) as TextView
            val screen = (main.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).background as ColorDrawable).color
            // The selected tab's text needs a contrast ratio of at least 4.5 against the screen's
            // background. That background must be a ColorDrawable or the cast fails.
            assertTrue("night mode $mode: selected tab unreadable", ColorUtils.calculateContrast(tab.currentTextColor, screen) >= 4.5)
            // Each controller is torn down before the next mode is built, so the two screens never
            // overlap.
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun homeStatusIsShownAndRightsStored() {
        t.login()
        t.post("one")
        val main = openMain()
        val vm = main.viewModel!!
        // One posted moment gives the home text with count 1. The other fields come from the same
        // load, so they are checked after it.
        waitFor { vm.homeText.value == "已记录1个瞬间" }
        assertEquals(false, vm.hasMessages.value)
        assertEquals("0", vm.badgeText.value)
        assertEquals(SimpleDateFormat("MM月dd日").format(Date()), vm.lastLoginDate.value)
        // The user's edit rights are stored as JSON in UserStore.editForum. This server returns
        // type 0 and price "6".
        val right = JsonParser.parseString(UserStore.editForum).asJsonObject
        assertEquals(0, right.get("edit_right_type").asInt)
        assertEquals("6", right.get("edit_right_price").asString)
    }

    @Test
    fun expiredSessionAndNetworkFailureShowTheError() {
        t.login()
        // An id the server does not know makes it reject the session, which shows as the
        // expired-login toast.
        UserStore.id = "nobody"
        openMain()
        waitFor { ShadowToast.getTextOfLatestToast() == "登录已失效，请重新登录" }

        t.login()
        t.server.stop()
        // The earlier toast is cleared so that the wait below sees only a toast from the second
        // opening. Its text is not checked, and the list must stay empty.
        ShadowToast.reset()
        val main = openMain()
        waitFor(10) { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(main.tab(0).data.isEmpty())
    }

    /** Job 10 from the home screen: publish opens the editor, its result is uploaded and posted. */
    @Test
    fun publishWithTwoPicturesUploadsThenListsItFirst() {
        t.login()
        t.post("earlier")
        Thread.sleep(1100) // post times are in seconds
        val main = openMain()
        waitFor { main.tab(0).data.size == 1 }

        main.binding.llBottom.performClick()
        // The editor is started for a result, and the result below is delivered under that same
        // intent.
        val open = shadowOf(main).nextStartedActivityForResult
        assertEquals(PublishInsAt::class.java.name, open.intent.component!!.className)
        assertEquals(510, open.requestCode)

        val red = picture("red.png", 0xffff0000.toInt())
        val blue = picture("blue.png", 0xff0000ff.toInt())
        val result = Intent().putExtra("SCAN_RESULT", PublishInsBean("two pictures", "1", mutableListOf(red, blue)))
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK, result)
        // A result with pictures starts the upload at once, so uploading is already true before
        // any wait.
        assertEquals(true, main.viewModel!!.uploading.value)

        waitFor { main.tab(0).data.firstOrNull()?.forum_content == "two pictures" }
        assertEquals(false, main.viewModel!!.uploading.value)
        // The progress text stays at "100%" after the upload, while the upload bar's views are
        // hidden.
        assertEquals("100%", main.viewModel!!.progressText.value)
        assertFalse(main.binding.tvSecondFlag.isShown || main.binding.tvCount.isShown) // the upload bar's text and percentage went with it
        val imgs = JsonParser.parseString(main.tab(0).data[0].forum_content_json).asJsonArray
            .map { it.asJsonObject }.filter { it.get("content_type").asString == "img" }
            .map { it.get("content_detail").asString }
        assertEquals(2, imgs.size)
        // Each URL must return the exact bytes of its source, in the order picked. The second URL
        // is fetched with a resize query and still has to match.
        assertArrayEquals(File(red.path).readBytes(), request("GET", imgs[0]))
        assertArrayEquals(File(blue.path).readBytes(), request("GET", imgs[1] + "?x-oss-process=image/resize,w_212,w_212"))
        // A successful post clears the saved draft.
        assertEquals("", UserStore.draft)
    }

    @Test
    fun uploadFailureOffersRetryAndCancel() {
        t.login()
        val main = openMain()
        val vm = main.viewModel!!
        waitFor { vm.fragments[0].viewModel!!.instantaneousAp.hasEmptyView() }
        val endpoint = AppConfig.ossEndpoint
        // An unreachable endpoint makes the picture upload fail.
        AppConfig.ossEndpoint = "http://127.0.0.1:9"

        vm.populateFromBean(PublishInsBean("retry me", "1", mutableListOf(picture("a.png", 0xff00ff00.toInt()))))
        waitFor { vm.publishStatus.value == "瞬间发布失败" }
        // After the failure, publishing stays disabled until the upload is retried or reset.
        assertEquals(false, vm.publishEnabled.value)

        // Putting the real endpoint back before the retry lets the same bean upload and post.
        AppConfig.ossEndpoint = endpoint
        vm.retryUploadCommand.execute()
        waitFor { main.tab(0).data.firstOrNull()?.forum_content == "retry me" }

        AppConfig.ossEndpoint = "http://127.0.0.1:9"
        vm.populateFromBean(PublishInsBean("dropped", "1", mutableListOf(picture("b.png", 0xff00ff00.toInt()))))
        waitFor { vm.publishEnabled.value == false }
        // Reset drops the second failed upload. Uploading goes false, and the list still holds
        // only the retried moment.
        vm.resetCommand.execute()
        assertEquals(false, vm.uploading.value)
        assertEquals(1, main.tab(0).data.size)
    }

    /** Job 43: a shake on the home screen opens the environment choice. */
    @Test
    fun shakeOpensTheEnvironmentChoice() {
        t.login()
        val sensors = shadowOf(RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java))
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        sensors.addSensor(accelerometer)
        openMain()
        sensors.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(0f, 20f, 9.8f)).build())
        shownText("选择环境")
    }

    @Test
    fun textOnlyResultIsPostedWithoutUpload() {
        t.login()
        val main = openMain()
        main.binding.llBottom.performClick()
        val open = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(open.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", PublishInsBean("just words", "3", mutableListOf())))
        waitFor { main.tab(0).data.firstOrNull()?.forum_content == "just words" }
        assertEquals("3", main.tab(0).data[0].privacy_type)
        assertEquals("3", UserStore.privacyType)
        assertFalse(main.viewModel!!.uploading.value!!)
    }
}
