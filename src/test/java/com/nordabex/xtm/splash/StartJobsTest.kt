/*
 * Drives the app's start-up screens under Robolectric against an XtmServer that each test starts
 * and stops, with AppConfig.baseUrl pointed at it so the app's requests reach that server. Tests
 * build activities directly, then read where each one navigated through its shadow's next started
 * activity, polling with idleUntil when the route waits on network or timer work. expectExit
 * catches the process exit that the disagree and double-back paths trigger, and signIn creates a
 * real session by calling the server's endpoints itself. User state lives in UserStore and
 * UserSession, which tests set before building a screen.
 */
package com.nordabex.xtm.splash

import com.nordabex.xtm.home.HomeTestSupport
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.settings.AppConfig
import app.settings.UserStore
import com.nordabex.xtm.R
import com.nordabex.xtm.tap
import com.nordabex.xtm.XtmApp
import com.nordabex.xtm.home.at.MainActivity
import com.nordabex.xtm.login.at.BasicInfoAt
import com.nordabex.xtm.login.at.LoginNewAt
import com.nordabex.xtm.setup.at.CurrencyWebAt
import com.nordabex.xtm.splash.at.BootPageAt
import com.nordabex.xtm.splash.at.PrivacyPassLoginAt
import com.nordabex.xtm.splash.at.SplashAt
import com.weltatra.www.baselibrary.base.view.ViewManager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.net.HttpURLConnection
import java.net.URL
import java.security.Permission
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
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
import session.UserSession

/** App start, splash routing, guide + agreement, web page, session expiry and double back (jobs 1–4, 48). */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {

    /**
     * Replaced in setUp before every test and stopped in tearDown, so no server outlives its test.
     */
    private lateinit var server: XtmServer

    @Before
    fun setUp() {
        server = XtmServer.start(0)
        // Set before any activity is built, so every screen in the test talks to this server.
        AppConfig.baseUrl = server.baseUrl()
    }

    @After
    fun tearDown() {
        // Activities kept by ViewManager are finished before the server goes down, so no screen
        // from one test keeps running into the next.
        ViewManager.instance.finishAllActivity()
        server.stop()
    }

    /**
     * Polls done with a 5000 limit and a 20 pause, in the form HomeTestSupport takes them; callers
     * wrap the Boolean it returns in assertTrue, so a false result fails the test.
     */
    private fun idleUntil(done: () -> Boolean) = HomeTestSupport.idleUntil(5000, pause = 20, done = done)

    /** Runs block and expects the app to end its process (ViewManager.exitApp). */
    private fun expectExit(block: () -> Unit) {
        // checkExit throws instead of letting System.exit end the JVM, which turns the app's exit
        // into a SecurityException that the catch below swallows; checkPermission is emptied so
        // every other permission check passes, including the reset in finally.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkExit(status: Int) = throw SecurityException("exit")
            override fun checkPermission(perm: Permission) {}
        })
        try {
            block()
            // Reached only if block returned normally; fail throws an AssertionError, which the
            // catch does not take, so the test fails.
            fail("the app did not exit")
        } catch (e: SecurityException) {
        } finally {
            // Restored even when the block fails, so later tests run without the exit trap.
            System.setSecurityManager(null)
        }
    }

    /**
     * Each call builds a new SplashAt from the current UserStore and UserSession state, waits
     * until it starts its next screen, checks that the splash finishes itself, and returns the
     * started class name.
     */
    private fun splashRoute(): String? {
        val splash = Robolectric.buildActivity(SplashAt::class.java).setup().get()
        var next: Intent? = null
        assertTrue(idleUntil { next = shadowOf(splash).nextStartedActivity; next != null })
        assertTrue(splash.isFinishing)
        return next!!.component!!.className
    }

    /** A signed-in user, made straight on the server. */
    private fun signIn(phone: String) {
        // Sends a form-encoded body only when form is not empty, then reads the whole response and
        // parses it as a JSON object; an error status makes inputStream throw, which fails the
        // test.
        fun call(method: String, path: String, form: String = ""): JsonObject {
            val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
            c.requestMethod = method
            if (form.isNotEmpty()) {
                c.doOutput = true
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                c.outputStream.use { it.write(form.toByteArray()) }
            }
            return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
        }
        // The code is requested first, so lastSmsCode has one for this phone when the login call
        // below reads it.
        call("GET", "authentication/code?phone=$phone&sign=k")
        val data = call("POST", "authentication/openLogin", "type=1&phone=$phone&code=${server.lastSmsCode(phone)}")
            .getAsJsonObject("data")
        // Writing the token and open_id into UserStore is what makes the app see this user as
        // signed in.
        UserStore.setAccessToken(data.get("token").asString)
        UserStore.setId(data.get("open_id").asString)
    }

    /**
     * Builds BootPageAt through the full lifecycle; whether the agreement dialog appears depends
     * on UserSession.agreePrivacy at that moment.
     */
    private fun guide(): BootPageAt = Robolectric.buildActivity(BootPageAt::class.java).setup().get()

    @Test
    fun appStartsWithTheManifestChannelAndNightMode() {
        assertSame(RuntimeEnvironment.getApplication(), XtmApp.instance)
        assertEquals("official", XtmApp.channelName)
        // 2 is AppCompatDelegate.MODE_NIGHT_YES, so the app starts with the dark theme forced on.
        assertEquals(2, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun splashRoutesToGuideLockOrMainAfterTheAdFails() {
        // Consent is given first so the route depends only on the token and the privacy password;
        // state carries over between the three calls: no token leads to the guide, a token with
        // the password on leads to the lock screen, and a token with it off leads to the main
        // screen.
        UserSession.getInstance().agreePrivacy = true
        assertEquals(BootPageAt::class.java.name, splashRoute())
        UserStore.setAccessToken("token")
        UserStore.setPrivacyPasswordEnabled(true)
        assertEquals(PrivacyPassLoginAt::class.java.name, splashRoute())
        UserStore.setPrivacyPasswordEnabled(false)
        assertEquals(MainActivity::class.java.name, splashRoute())
    }

    @Test
    fun guideHasThreePagesAMovingIndicatorAndOpensLogin() {
        UserSession.getInstance().agreePrivacy = true
        val guide = guide()
        assertEquals(3, guide.binding.viewPager.adapter!!.count)
        assertTrue(guide.pageWidth > 0)
        // Scrolling from page 1 halfway towards page 2 must put the indicator at 1.5 page widths;
        // with a pageWidth of 1080 that is 1080 + 1080 / 2 = 1620 px, halved with integer division
        // as the assert does.
        guide.viewModel!!.pageChangeListener.onPageScrolled(1, 0.5f, 0)
        val point = guide.findViewById<ImageView>(R.id.ivPoint).layoutParams as RelativeLayout.LayoutParams
        assertEquals(guide.pageWidth + guide.pageWidth / 2, point.leftMargin)
        // With consent already given, the guide shows no agreement dialog, or only one that is not
        // showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)

        guide.binding.titleText.performClick()
        assertEquals(LoginNewAt::class.java.name, shadowOf(guide).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreeingRecordsConsentAndStartsTheSdks() {
        // agreePrivacy is left unset here, so building the guide opens the agreement dialog read
        // on the next line.
        guide()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(R.id.tv_agree))
        assertTrue(UserSession.getInstance().agreePrivacy)
        assertFalse(dialog.isShowing)
        // the push stand-in registers and hands back a device token
        assertTrue(idleUntil { !UserStore.deviceToken.isNullOrEmpty() })
    }

    @Test
    fun disagreeingExitsTheApp() {
        guide()
        val disagree = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_disagree)
        // Disagreeing must end the process, and consent stays unrecorded.
        expectExit { tap(disagree) }
        assertFalse(UserSession.getInstance().agreePrivacy)
    }

    @Test
    fun agreementLinkOpensTheWebPageWhichTitlesAndGoesBack() {
        val guide = guide()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_service_agreement))
        val intent = shadowOf(guide).nextStartedActivity
        assertEquals(CurrencyWebAt::class.java.name, intent.component!!.className)
        // The agreement link carries its address in the web_url extra, with the dark theme
        // parameter.
        assertEquals("http://html.dialogapp.example/user/agreement.html?theme=dark", intent.getStringExtra("web_url"))

        val web = Robolectric.buildActivity(CurrencyWebAt::class.java, intent).setup().get()
        // The screen holds its WebView as the first child of fl_webView and loads web_url into it
        // during setup.
        val webView = web.findViewById<FrameLayout>(R.id.fl_webView).getChildAt(0) as WebView
        assertEquals(intent.getStringExtra("web_url"), shadowOf(webView).lastLoadedUrl)
        // Pushing a history entry gives the WebView a current title; onReceivedTitle is then
        // called with an empty string, so a header equal to webView.title shows the screen takes
        // its title from the WebView rather than from the argument.
        shadowOf(webView).pushEntryToHistory("用户服务协议")
        web.webView!!.webChromeClient!!.onReceivedTitle(webView, "")
        assertEquals(webView.title, web.findViewById<TextView>(R.id.page_header_lable_tv).text.toString())

        // back steps through the page history first, then closes the screen
        shadowOf(webView).setCanGoBack(true)
        web.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(1, shadowOf(webView).goBackInvocations)
        assertFalse(web.isFinishing)
        shadowOf(webView).setCanGoBack(false)
        // With no history left, the header back button closes the screen.
        web.findViewById<View>(R.id.page_header_back_iv).performClick()
        assertTrue(web.isFinishing)
    }

    @Test
    fun loginPageLinksOpenTheWebPage() {
        val login = Robolectric.buildActivity(LoginNewAt::class.java).setup().get()
        val text = login.binding.subtitleText.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        assertEquals(2, spans.size)
        // The two spans are ordered by where they start in the text; the second one opens the
        // privacy page.
        spans.sortedBy { text.getSpanStart(it) }[1].onClick(login.binding.subtitleText)
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(CurrencyWebAt::class.java.name, intent.component!!.className)
        assertEquals("http://html.app.example/user/privacy.html?theme=dark", intent.getStringExtra("web_url"))
    }

    @Test
    fun webPageWithoutAnAddressCloses() {
        // An empty web_url makes the screen finish during setup.
        val intent = Intent(RuntimeEnvironment.getApplication(), CurrencyWebAt::class.java).putExtra("web_url", "")
        assertTrue(Robolectric.buildActivity(CurrencyWebAt::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun expiredSessionClearsItAndReturnsToTheGuide() {
        // The server does not accept this token, so the profile submit below ends as an expired
        // session.
        UserStore.setAccessToken("expired")
        UserStore.setId("u404")
        val intent = Intent(RuntimeEnvironment.getApplication(), BasicInfoAt::class.java).putExtra("type", 0)
        val info = Robolectric.buildActivity(BasicInfoAt::class.java, intent).setup().get()
        info.viewModel!!.sex.value = "男"
        info.viewModel!!.nickname.value = "Ann"
        info.viewModel!!.submitCommand.execute()

        var next: Intent? = null
        // The redirect happens only after the server answers, so the test polls for it.
        assertTrue(idleUntil { next = shadowOf(info).nextStartedActivity; next != null })
        assertEquals(BootPageAt::class.java.name, next!!.component!!.className)
        assertTrue(info.isFinishing)
        assertEquals("", UserStore.getAccessToken())
        // the error still reaches the screen, which shows the server's message
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == "登录已失效，请重新登录" })
    }

    @Test
    fun doubleBackExitsFromTheLockScreenAndMain() {
        // A real server session, so both screens start with a token the server accepts.
        signIn("13800000001")
        for (screen in listOf(PrivacyPassLoginAt::class.java, MainActivity::class.java)) {
            val controller = Robolectric.buildActivity(screen).setup()
            val activity = controller.get()
            val back = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)
            // The first back press is consumed, shows the two_back_exit toast and leaves the
            // screen open; the second, sent straight after, ends the process.
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back))
            assertEquals(activity.getString(R.string.two_back_exit), ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
            expectExit { activity.onKeyDown(KeyEvent.KEYCODE_BACK, back) }
            // Destroyed before the next screen is built, so the two screens never run together.
            controller.destroy()
        }
    }

    @Test
    fun loadingDialogFollowsTheViewModel() {
        UserSession.getInstance().agreePrivacy = true
        val guide = guide()
        // loadingEvent drives the guide's loading dialog: true shows it and false hides the same
        // dialog.
        guide.viewModel!!.loadingEvent.value = true
        assertTrue(guide.loadingDialog!!.isShowing)
        guide.viewModel!!.loadingEvent.value = false
        assertFalse(guide.loadingDialog!!.isShowing)
    }
}
