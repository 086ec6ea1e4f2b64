/*
 * Runs the real ShareService against a local XtmServer under Robolectric, covering login,
 * publishing, error mapping, session clearing and retry counts end to end. Each test gets a fresh
 * server whose URL is written into AppConfig. run() drives each request to its end by pumping the
 * main looper, where results are delivered, and Outcome keeps the response or the mapped
 * ApiException.
 */
package api

import android.os.Looper
import app.settings.AppConfig
import app.settings.UserStore
import com.google.gson.JsonParseException
import com.weltatra.www.baselibrary.network.IResponse
import exception.ApiException
import exception.ExceptionEngine
import exception.ServerException
import io.reactivex.Observable
import java.net.SocketTimeoutException
import net.ellazo.retryAndSchedule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.XtmServer
import subscriber.BaseSubscriber
import tools.AppHolder

@RunWith(RobolectricTestRunner::class)
class ShareServiceTest {

    private lateinit var server: XtmServer
    private val service = ShareService(ShareDataSource())
    private val phone = "13800000000"

    @Before
    fun setUp() {
        // AppHolder throws when read before it is set, so it is filled before any request runs.
        AppHolder.setApplication(RuntimeEnvironment.getApplication())
        // Port 0 is passed and the URL is read back from the server, so the test assumes no fixed
        // port.
        server = XtmServer.start(0)
        AppConfig.baseUrl = server.baseUrl()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Subscribes as the screens do and runs the main looper until the request ends. */
    private fun <T> run(observable: Observable<IResponse<T>>): Outcome<T> {
        val outcome = Outcome<T>()
        observable.subscribe(outcome)
        val end = System.currentTimeMillis() + 20_000
        while (!outcome.done && System.currentTimeMillis() < end) {
            // Results are observed on the main thread, which Robolectric holds until its looper is
            // idled. The short sleep gives the io thread time between pumps, for up to 20 seconds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("request did not end", outcome.done)
        return outcome
    }

    private class Outcome<T> : BaseSubscriber<IResponse<T>>() {
        var response: IResponse<T>? = null
        var error: ApiException? = null
        /**
         * Set by onFailure or onComplete. onSuccess alone does not end the wait because onComplete
         * follows it, and after an error onComplete never comes.
         */
        var done = false

        override fun onSuccess(t: IResponse<T>) {
            response = t
        }

        override fun onFailure(e: ApiException) {
            error = e
            done = true
        }

        override fun onComplete() {
            done = true
        }
    }

    /**
     * Sends the fixed phone number with the given code and empty values for the other fields.
     */
    private fun login(code: String) = service.login(
        mapOf("other_unique_key" to "", "type" to "1", "phone" to phone, "code" to code, "wx_name" to "")
    )

    @Test
    fun phoneAndSmsCodeLogIn() {
        assertTrue(run(service.sendCode(phone, "key")).response!!.success)
        // The server remembers the code it sent, so the test logs in with it, and a first login of
        // this phone reports first_type true.
        val login = run(login(server.lastSmsCode(phone))).response!!.data!!
        assertFalse(login.token.isNullOrEmpty())
        assertEquals(true, login.first_type)
        UserStore.setAccessToken(login.token)
        assertEquals(phone, run(service.getUserCenter("user/${login.open_id}")).response!!.data!!.phone)
    }

    @Test
    fun publishedMomentComesBackInMyList() {
        run(service.sendCode(phone, "key"))
        val uid = run(login(server.lastSmsCode(phone))).response!!.data!!.open_id!!
        val json = "[{\"content_type\":\"text\",\"content_detail\":\"hello\"}]"
        run(service.publish(mapOf("user_id" to uid, "privacy_type" to "3", "forum_content_json" to json, "forum_content" to "hello")))
        // single() also checks that the new user's list holds exactly the one published moment.
        val item = run(service.getForumList("1", "1", uid)).response!!.data!!.list!!.single()
        assertEquals("hello", item.forum_content)
        assertEquals(json, item.forum_content_json)
        assertEquals("3", item.privacy_type)
        assertEquals(uid, item.user_id)
    }

    @Test
    fun refusedAnswerReachesSubscriberWithItsMessage() {
        run(service.sendCode(phone, "key"))
        // A wrong code comes back as a failed response, and its code 400 and message reach
        // onFailure unchanged.
        val error = run(login("000000x")).error!!
        assertEquals(400, error.code)
        assertEquals("验证码错误", error.errorMessage)
    }

    @Test
    fun staleSessionCode1100ClearsTheStoredSession() {
        UserStore.setAccessToken("stale")
        // A 1100 answer fails the request and also empties the stored token.
        assertEquals(1100, run(service.getUserCenter("user/u1")).error!!.code)
        assertEquals("", UserStore.getAccessToken())
    }

    @Test
    fun unreachableServerIsMappedToNetworkError() {
        // Stopping the server first makes the connection fail, which ExceptionEngine maps to
        // NETWORK_ERROR.
        server.stop()
        val error = run(service.getMessageList("u1", 1)).error!!
        assertEquals(ExceptionEngine.NETWORK_ERROR, error.code)
    }

    @Test
    fun codes1001And1004AreNotRetriedOthersThreeTimes() {
        fun subscriptions(code: String): Int {
            var count = 0
            // defer counts subscriptions, so the count is one plus the number of retries: one
            // attempt each for 1004 and 1001, and four for 500.
            val failing = Observable.defer {
                count++
                Observable.just(IResponse<Unit>(false, code, "failed"))
            }
            // The failed response becomes an error that carries its own code as an integer.
            assertEquals(code.toInt(), run(retryAndSchedule(failing)).error!!.code)
            return count
        }
        assertEquals(1, subscriptions("1004"))
        assertEquals(1, subscriptions("1001"))
        assertEquals(4, subscriptions("500"))
    }

    @Test
    fun transportFailuresGetFixedCodesServerFailuresKeepTheirs() {
        assertEquals(ExceptionEngine.TIMEOUT_ERROR, ExceptionEngine.handleException(SocketTimeoutException()).code)
        assertEquals(ExceptionEngine.PARSE_ERROR, ExceptionEngine.handleException(JsonParseException("x")).code)
        val server = ExceptionEngine.handleException(ServerException(1100, "expired"))
        assertEquals(1100, server.code)
        assertEquals("expired", server.message)
        assertEquals(ExceptionEngine.UNKNOWN, ExceptionEngine.handleException(RuntimeException()).code)
    }
}
