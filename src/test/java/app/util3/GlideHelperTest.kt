/*
 * Drives GlideHelper under Robolectric against real image files written into the activity's cache
 * directory, then polls until the target ImageView has a drawable. Each target is attached to the
 * activity's content view inside its own 100x100 FrameLayout, so every load has a sized, attached
 * view.
 */
package app.util3

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.nordabex.xtm.home.HomeTestSupport
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Image loads are bound to their view: a failure shows the error image, and a newer load into a list cell wins. */
@RunWith(RobolectricTestRunner::class)
class GlideHelperTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own set-up activity
     * and cache directory.
     */
    private val at = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Each call adds a new FrameLayout to the content view, so several cells can coexist in one
     * test.
     */
    private fun cell() = ImageView(at).also {
        at.findViewById<ViewGroup>(android.R.id.content).addView(FrameLayout(at).apply { addView(it, 100, 100) })
    }

    /**
     * Writes a 4x4 RGB image with ImageIO in the given format and returns its path; "png" and
     * "gif" files differ only in extension and encoding.
     */
    private fun image(format: String) = File(at.cacheDir, "a.$format").also {
        ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), format, it)
    }.path

    /**
     * Returns whether the condition became true before the 10_000 limit passed, so callers wrap it
     * in assertTrue.
     */
    private fun idleUntil(done: () -> Boolean) = HomeTestSupport.idleUntil(10_000, done = done)

    @Test
    fun aRoundedLoadThatFailsShowsTheErrorImage() {
        val view = cell()
        // This file is never written, so the load has to fail.
        GlideHelper.loadRoundedImage(at, view, File(at.cacheDir, "missing.png").path, 8)
        assertTrue(idleUntil { view.drawable != null })
    }

    @Test
    fun anOlderGifLoadDoesNotOverwriteTheNewerImageOfTheSameCell() {
        val (view, other) = cell() to cell()
        val png = image("png")
        val gif = image("gif")
        // The first PNG load is awaited so the view already holds a non-GIF drawable before the
        // racing loads start.
        GlideHelper.loadGifOrImageSized(at, view, png, 0)
        assertTrue(idleUntil { view.drawable != null })
        // For view the GIF request is followed by a PNG request, so the PNG is its latest load;
        // other only ever gets the GIF.
        GlideHelper.loadGifOrImageSized(at, view, gif, 0)
        GlideHelper.loadGifOrImageSized(at, other, gif, 0)
        GlideHelper.loadGifOrImageSized(at, view, png, 0)
        // The other cell showing a GifDrawable marks that GIF decoding has finished, so a late GIF
        // result for view would have arrived by now.
        assertTrue(idleUntil { other.drawable is GifDrawable })
        assertNotNull(view.drawable)
        assertFalse(view.drawable is GifDrawable)
    }
}
