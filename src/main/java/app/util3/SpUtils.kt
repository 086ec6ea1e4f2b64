/*
 * Wraps named SharedPreferences files behind one cached SpUtils per name. getInstance treats a
 * blank name as the default file spUtils, builds an instance on first use and returns the same one
 * afterwards. Every put, remove and clear comes in two forms. The short form passes isCommit
 * false, which applies the edit in memory at once and writes to disk in the background, while
 * isCommit true writes synchronously on the calling thread. When a key is missing, getters fall
 * back to an empty string, an empty set, -1 or false.
 */
package app.util3

import android.content.Context
import android.content.SharedPreferences
import androidx.collection.SimpleArrayMap
import tools.AppHolder

class SpUtils private constructor(spName: String) {
    private val sp: SharedPreferences

    companion object {
        /**
         * Keyed by the resolved file name, so getInstance("") and getInstance("   ") share the
         * instance stored under spUtils.
         */
        private val cache = SimpleArrayMap<String, SpUtils>()
        val instance: SpUtils
            get() = getInstance("")

        fun getInstance(spName: String = ""): SpUtils {
            var spName: String = spName
            if (isBlank(spName)) spName = "spUtils"
            var spUtils: SpUtils? = cache[spName]
            if (spUtils == null) {
                spUtils = SpUtils(spName)
                cache.put(spName, spUtils)
            }
            return spUtils
        }


        /**
         * True for null, empty or all-whitespace text as judged by Character.isWhitespace. One
         * non-whitespace character makes it false.
         */
        fun isBlank(str: String?): Boolean {
            if (str == null) {
                return true
            } else {
                for (idx in 0 until str.length) {
                    if (!Character.isWhitespace(str[idx])) {
                        return false
                    }
                }
                return true
            }
        }
    }

    init {
        // AppHolder must hold the application before the first getInstance call for any name.
        sp = AppHolder.getApplication().getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    @JvmOverloads
    fun putString(key: String, value: String) {
        putString(key, value, false)
    }

    @JvmOverloads
    fun putString(key: String, value: String, isCommit: Boolean) {
        if (isCommit) {
            // commit blocks until the write reaches disk and returns whether it succeeded, and
            // that result is discarded here. The apply branch returns at once.
            sp.edit().putString(key, value).commit()
        } else {
            sp.edit().putString(key, value).apply()
        }
    }

    @JvmOverloads
    fun getString(key: String): String? {
        return getString(key, "")
    }

    @JvmOverloads
    fun getString(key: String, defaultValue: String): String? {
        // A key stored under another type makes SharedPreferences throw ClassCastException instead
        // of returning the default.
        return sp.getString(key, defaultValue)
    }

    @JvmOverloads
    fun putStringSet(key: String, value: Set<String>) {
        putStringSet(key, value, false)
    }

    @JvmOverloads
    fun putStringSet(key: String, value: Set<String>, isCommit: Boolean) {
        if (isCommit) {
            sp.edit().putStringSet(key, value).commit()
        } else {
            sp.edit().putStringSet(key, value).apply()
        }
    }

    @JvmOverloads
    fun getStringSet(key: String): Set<String>? {
        return getStringSet(key, emptySet())
    }

    @JvmOverloads
    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>? {
        // The returned set must not be modified. Copy it before changing it, and pass a new set to
        // putStringSet.
        return sp.getStringSet(key, defaultValue)
    }

    @JvmOverloads
    fun putInt(key: String, value: Int) {
        putInt(key, value, false)
    }

    @JvmOverloads
    fun putInt(key: String, value: Int, isCommit: Boolean) {
        if (isCommit) {
            sp.edit().putInt(key, value).commit()
        } else {
            sp.edit().putInt(key, value).apply()
        }
    }

    @JvmOverloads
    fun getInt(key: String): Int {
        // -1 doubles as the missing marker, so a stored -1 can only be told apart by using
        // contains.
        return getInt(key, -1)
    }

    @JvmOverloads
    fun getInt(key: String, defaultValue: Int): Int {
        return sp.getInt(key, defaultValue)
    }

    @JvmOverloads
    fun putLong(key: String, value: Long) {
        putLong(key, value, false)
    }

    @JvmOverloads
    fun putLong(key: String, value: Long, isCommit: Boolean) {
        if (isCommit) {
            sp.edit().putLong(key, value).commit()
        } else {
            sp.edit().putLong(key, value).apply()
        }
    }

    @JvmOverloads
    fun getLong(key: String): Long {
        return getLong(key, -1L)
    }

    @JvmOverloads
    fun getLong(key: String, defaultValue: Long): Long {
        return sp.getLong(key, defaultValue)
    }

    @JvmOverloads
    fun putFloat(key: String, value: Float) {
        putFloat(key, value, false)
    }

    @JvmOverloads
    fun putFloat(key: String, value: Float, isCommit: Boolean) {
        if (isCommit) {
            sp.edit().putFloat(key, value).commit()
        } else {
            sp.edit().putFloat(key, value).apply()
        }
    }

    @JvmOverloads
    fun getFloat(key: String): Float {
        return getFloat(key, -1f)
    }

    @JvmOverloads
    fun getFloat(key: String, defaultValue: Float): Float {
        return sp.getFloat(key, defaultValue)
    }

    @JvmOverloads
    fun putBoolean(key: String, value: Boolean) {
        putBoolean(key, value, false)
    }

    @JvmOverloads
    fun putBoolean(key: String, value: Boolean, isCommit: Boolean) {
        if (isCommit) {
            sp.edit().putBoolean(key, value).commit()
        } else {
            sp.edit().putBoolean(key, value).apply()
        }
    }

    @JvmOverloads
    fun getBoolean(key: String): Boolean {
        return getBoolean(key, false)
    }

    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sp.getBoolean(key, defaultValue)
    }

    @JvmOverloads
    fun remove(key: String) {
        remove(key, false)
    }

    @JvmOverloads
    fun remove(key: String, isCommit: Boolean) {
        if (isCommit) {
            sp.edit().remove(key).commit()
        } else {
            sp.edit().remove(key).apply()
        }
    }

    @JvmOverloads
    fun clear() {
        clear(false)
    }

    @JvmOverloads
    fun clear(isCommit: Boolean) {
        if (isCommit) {
            sp.edit().clear().commit()
        } else {
            // Removes every key in this named file only; instances for other names are untouched.
            sp.edit().clear().apply()
        }
    }

    /**
     * Lets callers write key in spUtils.
     */
    operator fun contains(key: String): Boolean {
        return sp.contains(key)
    }

    val all: Map<String, *>
        get() = sp.all
}
