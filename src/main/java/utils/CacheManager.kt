/*
 * An eagerly created singleton whose clearCache deletes everything inside the internal and
 * external cache directories while keeping the directories themselves. It then posts Glide's
 * memory clear to the main thread, where Glide requires that call.
 */
package utils

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

/**
 * Empties the app's cache directories (internal and external, Glide's disk cache lives there too)
 * and Glide's memory cache.
 */
class CacheManager private constructor() {

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance(): CacheManager = instance
    }

    /** Called off the main thread; Glide's memory cache is cleared on the main thread. */
    fun clearCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            Glide.get(context.applicationContext).clearMemory()
        }
    }

    private fun cacheDirs(context: Context): List<File> =
        listOfNotNull(context.cacheDir, context.externalCacheDir)
}
