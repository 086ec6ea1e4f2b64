/*
 * Robolectric tests of full-screen pictures. They open a picture tile from the publish screen in
 * ImageViewerActivity and delete pictures until the viewer closes. They check how the viewer
 * reacts to missing extras. They save a moment's picture to the album through a long press in the
 * preview, and check that saving asks for storage permission first. Each test starts signed in and
 * closes the server after. The save test uploads a real PNG to the test server with an HTTP PUT,
 * then posts a moment whose img entry points at that PNG.
 */
package com.nordabex.xtm.home

import android.Manifest
import android.content.Intent
import android.os.Environment
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.util3.ImageSaver
import cc.shinichi.library.view.ImagePreviewActivity
import com.luck.picture.lib.entity.LocalMedia
import com.nordabex.xtm.R
import com.nordabex.xtm.tap
import com.nordabex.xtm.tapText
import com.nordabex.xtm.home.HomeTestSupport.Companion.waitFor
import com.nordabex.xtm.home.at.DetailAt
import com.nordabex.xtm.home.at.ImageViewerActivity
import com.nordabex.xtm.home.at.PublishInsAt
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Job 27: pictures full screen from the publish screen, deleting one, and saving a picture to the album. */
@RunWith(RobolectricTestRunner::class)
class ImageViewerActivityTest {
    private lateinit var t: HomeTestSupport

    @Before
    fun setUp() {
        t = HomeTestSupport.start().login()
    }

    @After
    fun tearDown() {
        t.close()
    }

    /**
     * Makes a picked picture backed by a real 3-byte cache file, so that its path and size refer
     * to a file that exists.
     */
    private fun media(name: String) = LocalMedia().apply {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name).apply { writeBytes(byteArrayOf(1, 2, 3)) }
        path = file.absolutePath; size = file.length(); mimeType = "image/png"
    }

    @Test
    fun tileOpensViewerAndDeleteRemovesThePictureFromThePost() {
        val publish = t.open(PublishInsAt::class.java)
        val vm = publish.viewModel!!
        vm.replaceMedia(listOf(media("one.png"), media("two.png")))
        val rv = publish.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_pictures)
        // Without a layout pass the list has no view holders, and findViewHolderForAdapterPosition
        // would return null.
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        // Position 1 is the second of two pictures, so the viewer opens on it and its counter
        // reads 2 / 2.
        rv.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<android.view.View>(R.id.iv_icon).performClick()
        val intent = shadowOf(publish).nextStartedActivity
        assertEquals(ImageViewerActivity::class.java.name, intent.component!!.className)

        val viewer = t.open(ImageViewerActivity::class.java, intent)
        val count = viewer.findViewById<TextView>(R.id.image_viewer_count_tv)
        assertEquals("2 / 2", count.text.toString())
        viewer.findViewById<TextView>(R.id.tv_delete).performClick()
        // Idling the main looper lets the deletion's posted updates reach the counter and the view
        // model before they are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("1 / 1", count.text.toString())
        assertEquals(listOf("one.png"), vm.mediaList.map { File(it.path).name })

        // Deleting the only picture left finishes the viewer. It also empties the publish screen's
        // media list, which shows that the viewer edits that same list.
        viewer.findViewById<TextView>(R.id.tv_delete).performClick()
        assertTrue(viewer.isFinishing)
        assertTrue(vm.mediaList.isEmpty())
    }

    @Test
    fun viewerWithoutPicturesSaysSo() {
        // An intent with no extras gives the viewer nothing to show, so it toasts the error_params
        // text.
        val viewer = t.open(ImageViewerActivity::class.java, Intent())
        assertEquals(viewer.getString(R.string.error_params), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun longPressOnAMomentsPictureSavesItToTheAlbum() {
        val png = File(RuntimeEnvironment.getApplication().cacheDir, "p.png")
        // A valid 4 x 4 PNG is encoded so that the saved copy can be compared byte for byte with
        // the upload.
        val bitmap = android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
        png.outputStream().use { bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        val url = t.server.baseUrl() + "xtm/upload/p.png"
        // The bytes are stored at the URL the moment refers to, so the preview can fetch them from
        // the test server.
        putObject(url, png.readBytes())
        val json = """[{"content_type":"text","content_detail":"pic"},{"content_type":"img","content_detail":"$url"}]"""
        t.call("POST", "forum", "user_id=${t.uid}&privacy_type=1&forum_content=pic&forum_content_json=${HomeTestSupport.enc(json)}")
        val id = t.call("GET", "forum?list_type=1&page=1&user_id=${t.uid}")
            .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject["id"].asString

        // the moment's picture opens the preview; a long press there offers 保存到相册
        val detail = t.open(DetailAt::class.java, Intent().putExtra("id", id).putExtra("type", 2))
        val pictures = detail.binding.secondListView
        // The detail screen loads the moment asynchronously, so the test waits until picture row 0
        // exists before tapping it.
        waitFor { pictures.findViewHolderForAdapterPosition(0) != null }
        tap(pictures.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.iv_icon))
        val preview = t.open(ImagePreviewActivity::class.java, shadowOf(detail).nextStartedActivity)
        // Permissions are granted before the long press so that the save goes ahead without the
        // prompt checked in saveWithoutPermissionAsksFirst.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val page = preview.viewPager.getChildAt(0)
        assertTrue(page.isShown && page.width > 0 && page.height > 0)
        page.performLongClick()
        tapText("保存到相册")

        // The picture is fetched in the background, so the success toast gets up to 10 s.
        waitFor(10) { ShadowToast.getTextOfLatestToast() == "已保存到系统相册" }
        // The copy must be the only file in an xtm folder under the app's own Pictures dir. It is
        // named xtm_*.png and has the same bytes as the upload.
        val dir = File(preview.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "xtm")
        val saved = dir.listFiles()!!.single()
        assertTrue(saved.name.startsWith("xtm_") && saved.name.endsWith(".png"))
        assertArrayEquals(png.readBytes(), saved.readBytes())
    }

    @Test
    fun saveWithoutPermissionAsksFirst() {
        val activity = t.open(AppCompatActivity::class.java)
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        // With both permissions denied, a dialog asks first and nothing is written, so the xtm
        // folder is not even created.
        ImageSaver.saveWithPermission(activity, t.server.baseUrl() + "none.png")
        val prompt = ShadowDialog.getLatestDialog()
        assertEquals("申请存储权限", prompt.findViewById<TextView>(R.id.tv_title).text.toString())
        assertFalse(File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "xtm").exists())
    }

    /**
     * PUTs bytes to the test server and fails the test unless it answers 200. Reading responseCode
     * is what sends the request and waits for the reply.
     */
    private fun putObject(url: String, bytes: ByteArray) {
        val c = java.net.URL(url).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "PUT"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "image/png")
        c.outputStream.use { it.write(bytes) }
        assertEquals(200, c.responseCode)
    }
}
