/*
 * Walks the login flow under Robolectric, from the boot guide to LoginNewAt, through the
 * phone-entry and SMS-code screens, to BasicInfoAt and MainActivity. Each test uses a fresh
 * XtmServer whose base URL is written into AppConfig. nextFrom idles until an activity records a
 * started Intent, and open builds the activity that Intent names, so screens chain as they would
 * in use. Codes come from server.lastSmsCode, and results are checked by reading the user back
 * over HTTP with the token UserStore holds. Buttons drop a second tap within a second, so tests
 * sleep 1100 ms between taps.
 */
package com.nordabex.xtm.login

import com.nordabex.xtm.home.HomeTestSupport
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import app.settings.AppConfig
import app.settings.UserStore
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.nordabex.xtm.R
import com.nordabex.xtm.tap
import com.nordabex.xtm.shownText
import com.nordabex.xtm.tapText
import com.nordabex.xtm.bean.CityVO
import com.nordabex.xtm.home.at.MainActivity
import com.nordabex.xtm.type
import com.nordabex.xtm.login.at.BasicInfoAt
import com.nordabex.xtm.login.at.LoginNewAt
import com.nordabex.xtm.login.at.PhoneLoginAt
import com.nordabex.xtm.login.at.VerificationCodeAt
import com.nordabex.xtm.splash.at.BootPageAt
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.weltatra.www.baselibrary.base.view.ViewManager
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import session.UserSession

/** WeChat login, phone + SMS code login and the new user's basic info (jobs 5–7), against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {

    private lateinit var server: XtmServer
    /**
     * A getter, so each use reads the application of the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Port 0 lets the server take any free port; baseUrl() then gives the address the app must
        // call.
        server = XtmServer.start(0)
        AppConfig.baseUrl = server.baseUrl()
        UserSession.getInstance().agreePrivacy = true
    }

    @After
    fun tearDown() {
        // Finishes every activity ViewManager tracks, so no screen carries over into the next
        // test.
        ViewManager.instance.finishAllActivity()
        server.stop()
    }

    private fun idleUntil(done: () -> Boolean) = HomeTestSupport.idleUntil(5000, pause = 20, done = done)

    private fun nextFrom(activity: Activity): Intent {
        var next: Intent? = null
        // The lambda stores the started Intent in next as a side effect; the assertion fails if
        // none appears within 5000 ms.
        assertTrue(idleUntil { next = shadowOf(activity).nextStartedActivity; next != null })
        return next!!
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    private fun toastIs(text: String) = idleUntil { ShadowToast.getTextOfLatestToast() == text }

    private fun http(method: String, path: String, token: String? = null): JsonObject {
        // The token goes in a "token" header. HttpURLConnection's inputStream throws on an error
        // status, so these calls expect success.
        val c = URL(server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        token?.let { c.setRequestProperty("token", it) }
        return JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
    }

    /** The login page as the guide's login button opens it. */
    private fun loginPage(): LoginNewAt {
        val guide = Robolectric.buildActivity(BootPageAt::class.java).setup().get()
        // Clicking the title text starts the login page and finishes the guide, as the assertion
        // below confirms.
        guide.binding.titleText.performClick()
        val login = open<LoginNewAt>(nextFrom(guide))
        assertTrue(guide.isFinishing)
        return login
    }

    /**
     * The WeChat button is reached by position, as the first child of the root's first child; a
     * change to that layout moves it.
     */
    private fun LoginNewAt.weChatButton() = ((binding.root as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(0)

    @Suppress("UNCHECKED_CAST")
    private fun LoginNewAt.authListener(): UMAuthListener =
        LoginNewAt::class.java.getDeclaredField("authListener").apply { isAccessible = true }.get(this) as UMAuthListener

    @Test
    fun weChatLoginWaitsForTheAgreementThenSaysWeChatIsMissing() {
        val login = loginPage()
        login.weChatButton().performClick()
        // The first click shows the agreement dialog. Accepting with tv_right sets the protocol
        // icon to selected and shows no toast.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        tap(dialog.findViewById(R.id.tv_right))
        assertEquals(R.drawable.ic_protocol_selected, login.viewModel!!.protocolIcon.value)
        assertNull(ShadowToast.getTextOfLatestToast())

        Thread.sleep(1100) // a click within a second of the last one is dropped
        login.weChatButton().performClick()
        assertEquals("您的手机没有该软件，请安装后重试！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weChatSignInCallbacksLogANewUserInToBasicInfo() {
        val login = loginPage()
        val listener = login.authListener()
        // the sign-in stand-in answers that no sign-in is available
        UMShareAPI.get(login).getPlatformInfo(login, SHARE_MEDIA.WEIXIN, listener)
        // The failed sign-in shows the failure toast and closes the loading dialog.
        assertEquals(login.getString(R.string.authorized_fail), ShadowToast.getTextOfLatestToast())
        assertFalse(login.loadingDialog!!.isShowing)

        // Calling onComplete directly with a unionid and a name drives the success path: it logs
        // in and moves to basic info.
        listener.onComplete(SHARE_MEDIA.WEIXIN, 0, mapOf("unionid" to "wx-union-1", "name" to "Ann"))
        assertEquals(login.getString(R.string.authorized_success), ShadowToast.getTextOfLatestToast())
        val next = nextFrom(login)
        assertEquals(BasicInfoAt::class.java.name, next.component!!.className)
        // type 1 and wxName carry the sign-in result on to BasicInfoAt.
        assertEquals(1, next.getIntExtra("type", 0))
        assertEquals("Ann", next.getStringExtra("wxName"))
        assertTrue(UserStore.getAccessToken()!!.isNotEmpty())
        assertTrue(login.isFinishing)
    }

    @Test
    fun phoneNumberIsCheckedBeforeTheCodeIsSent() {
        val login = loginPage()
        login.binding.icon.performClick()
        login.binding.actionText.performClick()
        val phone = open<PhoneLoginAt>(nextFrom(login))

        // Here agreementText acts as the send-code button. An empty number only toasts and starts
        // nothing.
        phone.binding.agreementText.performClick()
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())
        type(phone.binding.phoneInput, "12345678901")
        Thread.sleep(1100)
        phone.binding.agreementText.performClick()
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast())

        phone.binding.phoneInput.setText("")
        type(phone.binding.phoneInput, "13812345678")
        // The number is shown grouped 3-4-4 with spaces, while the extra below carries the bare 11
        // digits.
        assertEquals("138 1234 5678", phone.binding.phoneInput.text.toString())
        Thread.sleep(1100)
        phone.binding.agreementText.performClick()
        val next = nextFrom(phone)
        assertEquals(VerificationCodeAt::class.java.name, next.component!!.className)
        assertEquals("13812345678", next.getStringExtra("phone"))
        // The default of 1 makes a missing type extra fail the check for 0.
        assertEquals(0, next.getIntExtra("type", 1))
        assertEquals(phone.getString(R.string.verifying_code_sent), ShadowToast.getTextOfLatestToast())

        // the code the server sent logs the new user in to basic info
        val code = open<VerificationCodeAt>(next)
        // Filling in the whole code submits it without any button.
        code.binding.pinEntry.setText(server.lastSmsCode("13812345678"))
        assertEquals(BasicInfoAt::class.java.name, nextFrom(code).component!!.className)
    }

    /** The row right below [word]: a user finds it by that word. */
    private fun rowBelow(word: String, root: View): TextView {
        val label = shownText(word, root)
        val parent = label.parent as ViewGroup
        // Takes the view right after the label in the same parent; the cast fails if that view is
        // not a TextView.
        return parent.getChildAt(parent.indexOfChild(label) + 1) as TextView
    }

    private fun codeScreen(phone: String): VerificationCodeAt {
        // Asking for a code first makes the server hold one for lastSmsCode to return.
        http("GET", "authentication/code?phone=$phone&sign=k")
        val intent = Intent(app, VerificationCodeAt::class.java).putExtra("phone", phone).putExtra("type", 0)
        return open(intent)
    }

    @Test
    fun codeScreenRejectsAWrongCodeResendsAndLogsIn() {
        val code = codeScreen("13800000002")
        val countdown = code.binding.countdownView
        assertFalse(countdown.isEnabled)
        // Picks a code that differs from the one sent, so the first attempt is wrong whatever the
        // server generated.
        val wrong = if (server.lastSmsCode("13800000002") == "000000") "111111" else "000000"
        code.binding.pinEntry.setText(wrong)
        assertTrue(toastIs("验证码错误"))

        // resending restarts the 60 s countdown
        val full = code.getString(R.string.already_code, 60)
        // Waits until the countdown has moved off its full 60 s text before resending, so a later
        // return to the full text shows it restarted.
        assertTrue(idleUntil { countdown.text.isNotEmpty() && countdown.text.toString() != full })
        countdown.performClick()
        assertTrue(toastIs(code.getString(R.string.verifying_code_sent)))
        assertTrue(idleUntil { countdown.text.toString() == full })

        code.binding.pinEntry.setText(server.lastSmsCode("13800000002"))
        val next = nextFrom(code)
        assertEquals(BasicInfoAt::class.java.name, next.component!!.className)
        assertEquals(0, next.getIntExtra("type", 1))
        assertTrue(UserStore.getAccessToken()!!.isNotEmpty())
        assertTrue(UserStore.getId()!!.isNotEmpty())

        // the same number again is no first login
        val again = codeScreen("13800000002")
        // A second login with the same number opens MainActivity instead of basic info.
        again.binding.pinEntry.setText(server.lastSmsCode("13800000002"))
        assertEquals(MainActivity::class.java.name, nextFrom(again).component!!.className)
    }

    @Test
    fun basicInfoNeedsSexAndNicknameThenSavesAndOpensMain() {
        val code = codeScreen("13800000003")
        code.binding.pinEntry.setText(server.lastSmsCode("13800000003"))
        val info = open<BasicInfoAt>(nextFrom(code))

        // each row sits below its word and shows its hint until filled
        val root = info.window.decorView
        // Each row is found by its label and still shows its hint, since nothing is filled in yet.
        val sexRow = rowBelow("性别", root)
        val nicknameRow = rowBelow("昵称", root) as EditText
        val areaRow = rowBelow("所在地区", root)
        assertEquals(listOf("请选择性别", "请输入昵称", "点击获取所在地区"), listOf(sexRow, nicknameRow, areaRow).map { it.hint.toString() })

        // Submitting without a sex chosen toasts the sex hint; the nickname is checked only after
        // that.
        tapText("提交", root)
        assertEquals(info.getString(R.string.select_sex_hint), ShadowToast.getTextOfLatestToast())
        tap(sexRow)
        // Picks 男 in the choice opened by tapping the sex row.
        tapText("男")
        assertEquals("男", sexRow.text.toString())
        Thread.sleep(1100) // the submit button takes one tap a second
        tapText("提交", root)
        assertEquals(info.getString(R.string.et_nick_name), ShadowToast.getTextOfLatestToast())

        type(nicknameRow, "Ann")
        Thread.sleep(1100)
        tapText("提交", root)
        assertEquals(MainActivity::class.java.name, nextFrom(info).component!!.className)
        // Reads the saved user back; nike_name is the field name the server returns.
        val user = http("GET", "user/" + UserStore.getId(), UserStore.getAccessToken()).getAsJsonObject("data")
        assertEquals("Ann", user.get("nike_name").asString)
        assertEquals("1", user.get("sex").asString)
        // 男 is saved as sex 1, and with no area chosen the location is saved as 保密.
        assertEquals("保密", user.get("location").asString)
    }

    @Test
    fun aLocatedCityIsSavedAsCityData() {
        val code = codeScreen("13800000005")
        code.binding.pinEntry.setText(server.lastSmsCode("13800000005"))
        val info = open<BasicInfoAt>(nextFrom(code))
        // what a location fix leaves behind: the city cached as JSON, its text shown
        UserStore.setCityInfo(Gson().toJson(CityVO(114.05, 22.54, "深圳市", 0, "广东省")))
        info.viewModel!!.location.value = "广东省，深圳市"
        info.viewModel!!.sex.value = "女"
        info.viewModel!!.nickname.value = "Bea"
        // Setting view-model fields and executing submitCommand directly skips the rows, their
        // dialogs and the tap limit.
        info.viewModel!!.submitCommand.execute()
        nextFrom(info)
        val user = http("GET", "user/" + UserStore.getId(), UserStore.getAccessToken()).getAsJsonObject("data")
        // A located city is saved with location_type 1 and location holding the CityVO JSON, and 女
        // becomes sex 2.
        assertEquals("1", user.get("location_type").asString)
        assertEquals("深圳市", Gson().fromJson(user.get("location").asString, CityVO::class.java).city)
        assertEquals("2", user.get("sex").asString)
    }

    @Test
    fun locationAsksForPermissionThenOffersToHideTheArea() {
        val code = codeScreen("13800000004")
        code.binding.pinEntry.setText(server.lastSmsCode("13800000004"))
        val info = open<BasicInfoAt>(nextFrom(code))

        // Without location permission the command first shows a prompt; tv_left closes it.
        info.viewModel!!.locationCommand.execute()
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals("申请定位权限", prompt.findViewById<android.widget.TextView>(R.id.tv_title).text.toString())
        tap(prompt.findViewById(R.id.tv_left))

        // Once coarse location is granted, the command offers to hide the area, and choosing that
        // sets location to 保密.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        info.viewModel!!.locationCommand.execute()
        tapText("隐藏所在地区")
        assertEquals("保密", info.viewModel!!.location.value)
    }
}
