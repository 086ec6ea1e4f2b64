/*
 * Runs the app's own screens against a test media store, the image picker, the history calendar
 * and the permission dialog. A logged-in HomeTestSupport session supplies the server. A test
 * ContentProvider serves small PNGs from the cache as the device's images, and picking two of
 * three must reach the publish screen's view model. Another test backdates two posts into last
 * month and checks that the calendar marks exactly those days and loads a day's post on tap. The
 * last test answers the permission request first with nothing granted, then with storage and
 * camera granted.
 */
package com.nordabex.xtm

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.PictureConfig
import com.nordabex.xtm.home.HomeTestSupport
import com.nordabex.xtm.home.HomeTestSupport.Companion.waitFor
import com.nordabex.xtm.home.at.PublishInsAt
import com.nordabex.xtm.home.at.SquareHistoryAt
import com.weltatra.www.baselibrary.base.view.ViewManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** Issue 6: the picker, calendar and permission stand-ins doing their work for the app's own callers. */
@RunWith(RobolectricTestRunner::class)
class StandInsUsageTest {
    /**
     * Assigned in setUp from HomeTestSupport.start().login(); its server is stopped in tearDown.
     */
    private lateinit var t: HomeTestSupport
    /**
     * A getter, so every use fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val storageAndCamera = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)

    @Before
    fun setUp() {
        t = HomeTestSupport.start().login()
    }

    @After
    fun tearDown() {
        // Finishes every activity ViewManager tracks, including the picker and publish screens,
        // before the server stops.
        ViewManager.instance.finishAllActivity()
        t.server.stop()
    }

    /** The device's image collection, as the picker queries it (the files' streams are registered by the test). */
    class MediaStoreProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Returns one row per registered file whatever the uri, selection or sort, filling only
         * the requested columns. The ids start at 1 to match the content uris that get input
         * streams in the test.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
            val cursor = MatrixCursor(projection)
            images.forEachIndexed { i, file ->
                cursor.addRow(projection!!.map { column ->
                    when (column) {
                        // The row index plus one, so a.png, b.png and c.png get ids 1, 2 and 3.
                        MediaStore.MediaColumns._ID -> i + 1L
                        MediaStore.MediaColumns.DATA -> file.absolutePath
                        MediaStore.MediaColumns.MIME_TYPE -> "image/png"
                        MediaStore.MediaColumns.SIZE -> file.length()
                        MediaStore.MediaColumns.DISPLAY_NAME -> file.name
                        else -> 4
                    }
                })
            }
            return cursor
        }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

        /**
         * Held in the companion because Robolectric constructs the provider from its class; the
         * test fills the list before registering it.
         */
        companion object { val images = mutableListOf<File>() }
    }

    /**
     * Writes a 4x4 PNG into the cache dir and returns the file, so each image has real bytes and a
     * non-zero length.
     */
    private fun png(name: String) = File(app.cacheDir, name).apply {
        val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Answers the system permission dialog with what the device now holds. */
    private fun answerPermissionRequest(activity: Activity) {
        // The permission request appears as a started activity; the assertion fails if anything
        // else was started first.
        val asked = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, asked.action)
        val names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        // Answers with each requested permission's current state from checkSelfPermission, so the
        // outcome depends only on what the test granted beforehand.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, names.map { app.checkSelfPermission(it) }.toIntArray()))
        // Runs the activity's result handling, which opens the picker or shows a toast, before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun picturesPickedFromTheMediaStoreReachThePublishScreen() {
        // The list is static, so it is cleared first to drop files left by an earlier test.
        MediaStoreProvider.images.apply { clear(); add(png("a.png")); add(png("b.png")); add(png("c.png")) }
        // Registered under MediaStore's authority so the picker's queries reach this provider.
        Robolectric.buildContentProvider(MediaStoreProvider::class.java).create(MediaStore.AUTHORITY)
        // Each content uri, built from the same id the provider reports, opens a stream on its
        // file.
        MediaStoreProvider.images.forEachIndexed { i, file ->
            shadowOf(app.contentResolver).registerInputStreamSupplier(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i + 1L)) { file.inputStream() }
        }
        // With all three granted up front, the gallery command starts the picker directly.
        shadowOf(app).grantPermissions(*storageAndCamera)
        val at = Robolectric.buildActivity(PublishInsAt::class.java, Intent()).setup().get()

        at.viewModel!!.galleryCommand.execute()
        val request = shadowOf(at).nextStartedActivityForResult
        assertEquals(PictureConfig.CHOOSE_REQUEST, request.requestCode)
        val picker = Robolectric.buildActivity(PictureSelectorSupporterActivity::class.java, request.intent).setup().get()
        assertEquals(3, picker.gridView.adapter.count)
        // Positions 0 and 2, with ids 1 and 3, select a.png and c.png and leave b.png out.
        picker.gridView.performItemClick(null, 0, 1)
        picker.gridView.performItemClick(null, 2, 3)
        picker.doneView.performClick()
        // Waits until the picker is finishing, so its result code and intent are set before they
        // are read.
        waitFor { picker.isFinishing }

        // Hands the picker's result back to the publish screen as the system would for an activity
        // started for a result.
        shadowOf(at).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        assertEquals(3, at.viewModel!!.picturesAdapter.itemCount) // the two pictures and the add tile
        val picked = at.viewModel!!.mediaList
        // Sorted, so only the set of picked names is checked and not the order the picker returns
        // them in.
        assertEquals(listOf("a.png", "c.png"), picked.map { it.fileName }.sorted())
        assertTrue(picked.all { File(it.availablePath).length() > 0 })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun historyCalendarMarksTheDaysWithMomentsAndATapOnOneLoadsIt() {
        // The 1st and 2nd of last month are the two days to be marked.
        val today = LocalDate.now()
        val d1 = today.minusMonths(1).withDayOfMonth(1)
        val d2 = d1.plusDays(1)
        for ((text, date) in listOf("day one" to d1, "day two" to d2)) {
            t.post(text)
            val id = t.call("GET", "forum?list_type=1&page=1&user_id=${t.uid}&search_key=${HomeTestSupport.enc(text)}")
                .getAsJsonObject("data").getAsJsonArray("list")[0].asJsonObject["id"].asString
            // The shift is the number of days from that date to today. If today is the 15th and
            // last month had 30 days, d1 lies 44 days back and d2 43.
            t.server.backdate(id, ChronoUnit.DAYS.between(date, today).toInt())
        }
        val at = Robolectric.buildActivity(SquareHistoryAt::class.java,
            Intent().putExtra("selectYear", today.year)).setup().get()
        // Waits for the list to load before the calendar is measured and drawn.
        waitFor { at.adapter?.data?.getOrNull(1)?.forum_content == "day two" }

        val month = at.binding.calendarView.getChildAt(0)
        val cw = month.width / 7f
        val ch = month.height / 6f
        // Maps a day of d1's month to its cell centre, laying weeks out from Sunday: dayOfWeek % 7
        // turns Sunday's 7 into column 0. If the 1st is a Wednesday (3), day 2 has index 4 (column
        // 4, row 0) and day 5 has index 7 (column 0, row 1).
        fun cell(day: Int) = (d1.dayOfWeek.value % 7 + day - 1).let { (it % 7) * cw + cw / 2 to (it / 7) * ch + ch / 2 }
        // Relies on the test's native graphics mode, which draws real pixels into the bitmap.
        val drawn = Bitmap.createBitmap(month.width, month.height, Bitmap.Config.ARGB_8888)
        month.draw(Canvas(drawn))
        // Samples the pixel a quarter of a cell below the centre, where a day's mark is expected.
        fun mark(day: Int) = cell(day).let { (x, y) -> drawn.getPixel(x.toInt(), (y + ch / 4).toInt()) }
        assertEquals(Color.parseColor("#FF6B6B"), mark(1))
        assertEquals(Color.parseColor("#FF6B6B"), mark(2))
        assertNotEquals(Color.parseColor("#FF6B6B"), mark(3))

        val (x, y) = cell(1)
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point make a tap on the 1st, which must load "day one" into
        // the list.
        month.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        month.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        waitFor { at.adapter?.data?.getOrNull(1)?.forum_content == "day one" }
    }

    @Test
    fun galleryPermissionRequestOpensThePickerWhenGrantedAndToastsWhenDenied() {
        // No permissions are granted yet, so the gallery command first shows the app's own dialog.
        val at = Robolectric.buildActivity(PublishInsAt::class.java, Intent()).setup().get()
        at.viewModel!!.galleryCommand.execute()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right)) // 同意
        // Everything is still denied, so the reply carries denied results and the app shows a
        // toast instead of starting the picker.
        answerPermissionRequest(at)
        assertEquals("权限被拒绝", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(at).nextStartedActivityForResult)

        // On the second try, granting before the reply makes it carry granted results, so the
        // picker is started.
        at.viewModel!!.galleryCommand.execute()
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_right))
        shadowOf(app).grantPermissions(*storageAndCamera)
        answerPermissionRequest(at)
        assertEquals(PictureSelectorSupporterActivity::class.java.name,
            shadowOf(at).nextStartedActivityForResult.intent.component!!.className)
    }
}
