package app.util3

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import api.ShareDataSource
import api.ShareService
import app.settings.AppConfig
import app.settings.UserStore
import com.nordabex.xtm.R
import com.weltatra.www.baselibrary.network.IResponse
import exception.ApiException
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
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
import subscriber.BaseSubscriber
import tools.AppHolder

/** Job 25: the poster of a moment is polled until the server has drawn it, then shared to WeChat. */
@RunWith(RobolectricTestRunner::class)
class PayPosterShareTest {
    private lateinit var server: XtmServer
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = XtmServer.start(0)
        AppHolder.setApplication(app)
        ResourceUtils.init(app)
        AppConfig.baseUrl = server.baseUrl()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("timed out", done())
    }

    private fun <T> await(observable: Observable<IResponse<T>>): T {
        var result: IResponse<T>? = null
        observable.subscribe(object : BaseSubscriber<IResponse<T>>() {
            override fun onSuccess(t: IResponse<T>) { result = t }
            override fun onFailure(e: ApiException) { throw AssertionError(e.errorMessage) }
            override fun onComplete() {}
        })
        idleUntil { result != null }
        return result!!.data as T
    }

    /** Logs in and publishes one moment on the server stand-in; returns its id. */
    private fun publishMoment(): String {
        val service = ShareService(ShareDataSource())
        val phone = "13800000001"
        await(service.sendCode(phone, "key"))
        val login = await(service.login(mapOf("other_unique_key" to "", "type" to "1", "phone" to phone,
            "code" to server.lastSmsCode(phone), "wx_name" to "")))
        UserStore.setAccessToken(login.token)
        val json = "[{\"content_type\":\"text\",\"content_detail\":\"poster\"}]"
        await(service.publish(mapOf("user_id" to login.open_id!!, "privacy_type" to "1",
            "forum_content_json" to json, "forum_content" to "poster")))
        return await(service.getForumList("1", "1", login.open_id!!)).list!!.single().id
    }

    @Test
    fun posterIsPolledUntilDrawnThenWeChatShareSaysNotInstalled() {
        val forumId = publishMoment()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        ShareHelper.showShareSelect(activity, forumId)
        val dialog = ShadowDialog.getLatestDialog()
        val wechat = dialog.findViewById<TextView>(R.id.tv_wechat)
        assertEquals(0.3f, wechat.alpha)

        idleUntil { wechat.alpha == 1f }
        wechat.performClick()
        assertEquals("抱歉，您尚未安装微信！", ShadowToast.getTextOfLatestToast())
    }
}
