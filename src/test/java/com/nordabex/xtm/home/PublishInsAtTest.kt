/*
 * Robolectric tests of PublishInsAt, the editor used both for new moments and for edits of
 * published ones. Each test starts signed in, with storage and camera permissions granted. A new
 * moment is not posted by the editor: it hands its text, privacy and pictures back as a
 * PublishInsBean result. An edit is opened with the old text, picture URLs, privacy and forum id
 * as extras, and saves to the server itself. Typed text is kept as a draft in UserStore and
 * offered again on the next opening.
 */
package com.nordabex.xtm.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.widget.EditText
import android.widget.TextView
import app.settings.UserStore
import com.google.gson.JsonParser
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.nordabex.xtm.R
import com.nordabex.xtm.tap
import com.nordabex.xtm.XtmApp
import com.nordabex.xtm.bean.PublishInsBean
import com.nordabex.xtm.home.HomeTestSupport.Companion.waitFor
import com.nordabex.xtm.home.at.PublishInsAt
import com.nordabex.xtm.tapText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Jobs 10 (the publish screen: text, pictures, visibility, draft) and 11 (editing a published moment). */
@RunWith(RobolectricTestRunner::class)
class PublishInsAtTest {
    private lateinit var t: HomeTestSupport

    @Before
    fun setUp() {
        t = HomeTestSupport.start().login()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    }

    @After
    fun tearDown() {
        t.close()
    }

    /**
     * No extras opens a new moment, while the edit extras open edit mode.
     */
    private fun open(extras: Intent? = null): PublishInsAt =
        t.open(PublishInsAt::class.java, extras ?: Intent())

    private fun PublishInsAt.write(text: String) = findViewById<EditText>(R.id.et_write).setText(text)
    private fun PublishInsAt.submit() = findViewById<TextView>(R.id.tv_right).performClick()

    /**
     * Makes a picked picture backed by a real 3-byte cache file, so that its path and size are
     * real.
     */
    private fun media(name: String) = LocalMedia().apply {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        path = file.absolutePath; size = file.length(); mimeType = "image/png"
    }

    @Test
    fun publishHandsBackTextVisibilityAndPickedPictures() {
        val at = open()
        at.write("hello")
        // Typing alone saves the draft, with no explicit save step.
        assertEquals("hello", UserStore.draft)

        tapText("图片", at.window.decorView)
        val picker = shadowOf(at).nextStartedActivityForResult
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode)
        shadowOf(at).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().putExtra(PictureConfig.EXTRA_RESULT_SELECTION, arrayListOf(media("a.png"), media("b.png"))))
        // Two picked pictures plus the add tile make three items.
        assertEquals(3, at.viewModel!!.picturesAdapter.itemCount) // two pictures and the add tile

        at.viewModel!!.confirmCommand.execute()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.cl_private))
        // The visibility dialog's private choice sets privacy to "3".
        assertEquals("3", at.viewModel!!.privacy)

        at.submit()
        // Submitting finishes with RESULT_OK and the bean under SCAN_RESULT, with the pictures in
        // the order picked.
        assertTrue(at.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(at).resultCode)
        val bean = shadowOf(at).resultIntent.getParcelableExtra<PublishInsBean>("SCAN_RESULT")!!
        assertEquals("hello", bean.forum_content)
        assertEquals("3", bean.privacy_type)
        assertEquals(listOf("a.png", "b.png"), bean.list.map { File(it.path).name })
    }

    @Test
    fun galleryWithoutPermissionAsksAndCancelOpensNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA)
        val at = open()
        at.viewModel!!.galleryCommand.execute()
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals("申请相机及存储权限", prompt.findViewById<TextView>(R.id.tv_title).text.toString())
        // Cancelling the permission prompt starts no picker.
        tap(prompt.findViewById(R.id.tv_left))
        assertNull(shadowOf(at).nextStartedActivityForResult)
    }

    @Test
    fun blankTextIsRefused() {
        val at = open()
        // Whitespace-only text counts as blank, so submitting toasts the hint and keeps the editor
        // open.
        at.write("   ")
        at.submit()
        assertEquals(at.getString(R.string.publish_ins_hint), ShadowToast.getTextOfLatestToast())
        assertFalse(at.isFinishing)
    }

    @Test
    fun draftIsOfferedAgainAndRestoredOrDropped() {
        val first = open()
        first.write("unfinished")
        first.viewModel!!.replaceMedia(listOf(media("kept.png")))
        // Finishing keeps the text and the picture as a draft for the next opening.
        first.finish()

        val second = open()
        // The second option restores the text and pictures. The third option, on the next opening,
        // clears both draft fields.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_second_option))
        assertEquals("unfinished", second.viewModel!!.contentText.value)
        assertEquals(1, second.viewModel!!.mediaList.size)
        second.finish()

        open()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_three_option))
        assertEquals("", UserStore.draft)
        assertEquals("", UserStore.draftPhoto)
    }

    private fun seedWithPicture(): String {
        // Seeds a moment with one text entry and one img entry, and returns its id from the first
        // row of the user's list.
        val json = """[{"content_type":"text","content_detail":"old text"},{"content_type":"img","content_detail":"http://pic/1.png"}]"""
        t.call("POST", "forum", "user_id=${t.uid}&privacy_type=1&forum_content=old&forum_content_json=${HomeTestSupport.enc(json)}")
        val list = t.call("GET", "forum?list_type=1&page=1&user_id=${t.uid}").getAsJsonObject("data").getAsJsonArray("list")
        return list[0].asJsonObject.get("id").asString
    }

    /**
     * Extras that open edit mode for moment id, matching the seeded text, picture and privacy.
     */
    private fun editIntent(id: String) = Intent().putStringArrayListExtra("iconList", arrayListOf("http://pic/1.png"))
        .putExtra("forum_content", "old text").putExtra("privacy_type", "1").putExtra("forum_id", id)

    @Test
    fun editSavesNewTextKeepsPicturesAndCloses() {
        val id = seedWithPicture()
        val at = open(editIntent(id))
        // Edit mode changes the title button's text and fills in the old text.
        assertEquals("提交", at.findViewById<TextView>(R.id.tv_right).text.toString())
        assertEquals("old text", at.findViewById<EditText>(R.id.et_write).text.toString())

        at.write("new text")
        at.submit()
        // The save is a server call, so the test waits for the editor to close. The stored moment
        // keeps its picture alongside the new text.
        waitFor { at.isFinishing }
        assertEquals("瞬间修改成功", ShadowToast.getTextOfLatestToast())
        assertEquals("new text", XtmApp.editContent)
        val saved = t.call("GET", "forum/$id?user_id=${t.uid}").getAsJsonObject("data")
        assertEquals("new text", saved.get("forum_content").asString)
        assertTrue(saved.get("forum_content_json").asString.contains("http://pic/1.png"))
    }

    @Test
    fun editModeLocksPicturesAndVisibilityAndWarnsBeforeLeaving() {
        val id = seedWithPicture()
        // Edit rights of type 0 make back ask first. Type 1, used below, lets back close the
        // editor at once.
        UserStore.editForum = """{"edit_right_type":0}"""
        val at = open(editIntent(id))
        val ap = at.viewModel!!.picturesAdapter
        // In edit mode a click on a picture only toasts, and the visibility button refuses in the
        // same way.
        ap.getOnItemChildClickListener()!!.onItemChildClick(ap, at.findViewById(R.id.rv_pictures), 0)
        assertEquals("修改状态下不能编辑图片", ShadowToast.getTextOfLatestToast())
        at.viewModel!!.confirmCommand.execute()
        assertEquals("修改状态下不能修改权限", ShadowToast.getTextOfLatestToast())

        at.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(at.isFinishing)
        // The confirm button of the warning dialog lets the editor close.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right))
        assertTrue(at.isFinishing)

        UserStore.editForum = """{"edit_right_type":1}"""
        val free = open(editIntent(id))
        free.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(free.isFinishing)
    }

    @Test
    fun editFailureKeepsTheEditorOpen() {
        val id = seedWithPicture()
        val at = open(editIntent(id))
        // Empty text is refused before any request is made.
        at.write("")
        at.submit()
        assertEquals(at.getString(R.string.publish_ins_hint), ShadowToast.getTextOfLatestToast())

        // Deleting the moment on the server makes the save fail. The error toast shows, the editor
        // stays open and editContent does not take the new text.
        t.call("DELETE", "forum/$id")
        ShadowToast.reset()
        at.write("too late")
        at.viewModel!!.publishCommand.execute() // the title button takes one click a second
        waitFor(10) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("该瞬间已被删除", ShadowToast.getTextOfLatestToast())
        assertFalse(at.isFinishing)
        assertFalse(XtmApp.editContent == "too late")
    }
}
