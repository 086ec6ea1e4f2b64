/*
 * An eagerly created singleton over one private SharedPreferences file, fetched through AppHolder
 * on every access, so reads throw until AppHolder is set. agreePrivacy defaults to false and is
 * written synchronously with commit, and isAdEnabled mirrors it.
 */
package session

import android.content.Context
import tools.AppHolder

/**
 * Device-wide session values kept across restarts (they are not user data, so logout keeps them).
 */
class UserSession private constructor() {

    companion object {
        private const val SP_NAME = "user_session"
        private const val KEY_AGREE_PRIVACY = "agree_privacy"
        private val instance = UserSession()

        @JvmStatic
        fun getInstance(): UserSession = instance
    }

    private val sp
        get() = AppHolder.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /** Whether the user accepted the privacy agreement (set by the agreement dialog). */
    var agreePrivacy: Boolean
        get() = sp.getBoolean(KEY_AGREE_PRIVACY, false)
        set(value) {
            sp.edit().putBoolean(KEY_AGREE_PRIVACY, value).commit()
        }

    /**
     * The ad SDK is started only after the privacy agreement (XtmApp.initPushSdk), so ads can be
     * shown only then.
     */
    fun isAdEnabled(): Boolean = agreePrivacy
}
