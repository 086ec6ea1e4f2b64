/*
 * Test helper that keeps the app's settings pointed at an XtmServer started in process and talks
 * to that server over plain HttpURLConnection. An instance comes from start. login then signs in
 * through the server's code and login endpoints and stores the token and user id in UserStore,
 * where the app reads them. post and call act as that user directly against the server. The
 * companion's waitFor and idleUntil run Robolectric's paused main looper while polling a
 * condition. close must run after each test; it destroys the opened screens in reverse order and
 * stops the server.
 */
package com.nordabex.xtm.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.weltatra.www.baselibrary.base.view.ViewManager
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import app.settings.AppConfig
import app.settings.UserStore
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import app.util3.ResourceUtils
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.XtmServer
import tools.AppHolder
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** Starts the server stand-in, points the app at it and signs a user in (as the login screens leave it). */
class HomeTestSupport(val server: XtmServer) {
    /**
     * Both are set by login; reading either before login throws, as with any unset lateinit.
     */
    lateinit var token: String
    lateinit var uid: String
    /**
     * Controllers in the order opened; close walks them backwards, so later screens are torn down
     * first.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    /** Starts a screen; [close] destroys it, so its view models leave the EventBus. */
    fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): T =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent))
            .also { opened.add(it) }.setup().get()

    fun close() {
        // Each teardown runs inside runCatching, so one screen failing to close does not stop the
        // others or the server.
        opened.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        ViewManager.instance.finishAllActivity()
        runCatching { server.stop() }
    }

    fun login(phone: String = "13800000000"): HomeTestSupport {
        // Signs in against the server directly, not through the login screens; only the values
        // stored below make the app see a signed-in user.
        val data = signIn(server, phone)
        token = data.get("token").asString
        uid = data.get("open_id").asString
        UserStore.setAccessToken(token)
        UserStore.id = uid
        UserStore.deviceToken = "device-1"
        return this
    }

    /** Publishes a text moment as the signed-in user, straight to the server. */
    fun post(text: String) {
        // A single text block goes into forum_content_json alongside the plain text, and both form
        // values are URL-encoded by enc.
        val json = """[{"content_type":"text","content_detail":"$text"}]"""
        call("POST", "forum", "user_id=$uid&privacy_type=1&forum_content=${enc(text)}&forum_content_json=${enc(json)}")
    }

    /**
     * path is appended to baseUrl as it stands. The reply must parse as a JSON object, or json
     * throws.
     */
    fun call(method: String, path: String, form: String? = null) = json(request(method, server.baseUrl() + path, form))

    companion object {
        fun start(): HomeTestSupport {
            AppHolder.setApplication(RuntimeEnvironment.getApplication())
            val server = XtmServer.start(0)
            // The app's network layer reads its base URL from here, so every app request goes to
            // this server.
            AppConfig.baseUrl = server.baseUrl()
            // The object-storage endpoint points at the same server, with any trailing slashes
            // trimmed.
            AppConfig.ossEndpoint = server.baseUrl().trimEnd('/')
            return HomeTestSupport(server)
        }

        /** What the screen tests' utilities need, and the server stand-in as the app's base URL. */
        fun startApp(): XtmServer {
            // Unlike start, this also initialises the utility singletons the screens use, and it
            // leaves ossEndpoint unchanged.
            val application = RuntimeEnvironment.getApplication()
            AppHolder.setApplication(application)
            app.util3.AppUtils.init(application)
            app.util2.AppUtils.init(application)
            ResourceUtils.init(application)
            val server = XtmServer.start(0)
            AppConfig.baseUrl = server.baseUrl()
            return server
        }

        /** Has the server stand-in text [phone] a code and signs in with it; answers the reply's data (open_id, token). */
        fun signIn(server: XtmServer, phone: String): JsonObject {
            // The reply to the code request is ignored; what matters is the code the server
            // records for the phone, which lastSmsCode reads back.
            request("GET", server.baseUrl() + "authentication/code?phone=$phone&sign=test")
            return json(request("POST", server.baseUrl() + "authentication/openLogin",
                "type=1&phone=$phone&code=${server.lastSmsCode(phone)}&other_unique_key=&wx_name="))
                .getAsJsonObject("data")
        }

        /** Sends [form] to the server stand-in (as the query for GET, else as the body) and answers its JSON. */
        fun http(server: XtmServer, method: String, path: String, form: Map<String, String>, token: String? = null): JsonObject {
            // Keys and values are URL-encoded; for GET the same string becomes the query, and for
            // other methods it becomes the request body.
            val body = form.entries.joinToString("&") { enc(it.key) + "=" + enc(it.value) }
            return if (method == "GET") json(request(method, server.baseUrl() + path + "?$body", token = token))
            else json(request(method, server.baseUrl() + path, body, token))
        }

        // Decodes the bytes as UTF-8; a reply that is not a JSON object throws.
        fun json(bytes: ByteArray): JsonObject = JsonParser.parseString(String(bytes, Charsets.UTF_8)).asJsonObject

        // Uses form encoding, so a space becomes '+'.
        fun enc(s: String): String = URLEncoder.encode(s, "UTF-8")

        fun request(method: String, url: String, form: String? = null, token: String? = null): ByteArray {
            // Only the success stream is read. An HTTP error status makes inputStream throw, so a
            // failing call fails the test instead of returning an error body.
            val c = URL(url).openConnection() as HttpURLConnection
            c.requestMethod = method
            if (token != null) c.setRequestProperty("token", token)
            if (form != null) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                // Writing the body before inputStream is read sends the request; toByteArray
                // encodes the body as UTF-8.
                c.outputStream.use { it.write(form.toByteArray()) }
            }
            return c.inputStream.use { it.readBytes() }
        }

        /** Runs the main looper until [done] holds, for at most [seconds] (failed calls are retried 3 times, 1 s apart). */
        fun waitFor(seconds: Int = 5, done: () -> Boolean) {
            // After the polling, one more idle runs any work the last check left queued, and the
            // assert asks done once more.
            idleUntil(seconds * 1000L, done = done)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue("condition not reached within $seconds s", done())
        }

        /**
         * Runs the main looper (all that is due, or [step] of looper time when given; then sleeps [pause] ms)
         * until [done] holds or [millis] ms pass, and says whether [done] held. [done] is not asked again once
         * it has said yes, so it may take what it finds (e.g. the next started activity).
         */
        fun idleUntil(millis: Long, step: Duration? = null, pause: Long = 10, done: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + millis
            // done is checked before the deadline, so a condition that already holds returns true
            // at once, even when millis is 0.
            while (!done()) {
                if (System.currentTimeMillis() >= end) return false
                val looper = shadowOf(Looper.getMainLooper())
                // The paused looper runs nothing by itself. idle runs what is due now, while
                // idleFor also advances the looper clock, which timed animations need.
                if (step == null) looper.idle() else looper.idleFor(step)
                // The real sleep gives background work, such as HTTP replies, wall-clock time to
                // finish.
                Thread.sleep(pause)
            }
            return true
        }
    }
}
