/*
 * clearCache removes everything inside cacheDir, nested folders included, yet keeps cacheDir
 * itself and leaves filesDir alone.
 */
package utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {
    @Test
    fun clearEmptiesTheCacheDirsAndKeepsOtherFiles() {
        val app = RuntimeEnvironment.getApplication()
        // A folder holding a file checks that clearing goes below the top level.
        File(app.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
            .resolve("a.0").writeText("cached")
        File(app.cacheDir, "b.tmp").writeText("x")
        val kept = File(app.filesDir, "keep.txt").apply { writeText("data") }

        CacheManager.getInstance().clearCache(app)

        assertEquals(0, app.cacheDir.listFiles()!!.size)
        assertTrue(app.cacheDir.exists())
        // kept lies in filesDir, outside the cache, so it must survive.
        assertTrue(kept.exists())
    }
}
