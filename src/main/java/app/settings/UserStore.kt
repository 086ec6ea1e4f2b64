/*
 * Persists user, session and app settings as flat getter/setter pairs over SpUtils, and UserStore
 * exposes them again as properties. Each value lives in one of two stores: the one opened with
 * KEY_USER_INFO, or the default instance from getInstance() with no argument, so a value's getter
 * and setter must keep using the same one. Every String setter drops null without writing, so
 * clearing is done with an empty string, as resetUserInfo does. The access-token key comes from
 * AppConfig.tokenKey and the draft keys are built from the token's value, so those reads depend on
 * AppConfig.initEnvironment and setAccessToken having run first.
 */
package app.settings

import app.util3.SpUtils

/**
 * Passed only as the store name to SpUtils.getInstance, never as a key inside a store.
 */
const val KEY_USER_INFO = "userInfo"
const val KEY_USER_CODE = "user_code"
const val KEY_ID = "id"
const val KEY_WECHAT_ID = "wechat_id"
const val KEY_PHONE = "phone"
const val KEY_REALNAME = "realname"
const val KEY_USER_AVATAR = "userAvatar"
const val KEY_NICKNAME = "nickname"
const val KEY_CURRENT_CITY = "currentCity"
const val KEY_IS_BIND_WECHAT = "is_bind_wechat"
const val KEY_VERSION_INFO = "version_info"
const val KEY_VERSION_NEW = "version_new"
const val KEY_SHARE_CODE = "share_code"
const val KEY_USER = "user"
const val KEY_HMS_TOKEN = "hms_token"
const val KEY_CITY_INFO = "city_info"
const val KEY_DEVICE_TOKEN = "device_token"
/**
 * The key string begins with a space, so any code reading this value directly must use this
 * constant rather than a retyped key.
 */
const val KEY_PRIVACY_TYPE = " privacy_type"
const val KEY_VIBRATE_SET =  "vibrate_set"
const val KEY_IS_PRIVACY_PASSWORD = "is_privacy_password"
const val KEY_PRIVACY_PASSWORD = "privacy_password"
/**
 * Appended to the access token's value to form the draft keys: with token "abc" the draft is
 * stored under "abc_draft" and its photo under "abc_draft_photo".
 */
const val KEY_DRAFT_SUFFIX = "_draft"
const val KEY_DRAFT_PHOTO_SUFFIX = "_draft_photo"
const val KEY_DISPLAY_MORE_STATUS = "display_more_status"
const val KEY_IS_RESTART = "is_restart"
const val KEY_XTM_ENV = "xtm_env"
const val KEY_SQUARE_HISTORY_SEARCH = "square_history_search"
const val KEY_EDIT_FORUM = "EditForum"
const val KEY_IS_OPEN_SCREEN_AD = "isOpenScreenAd"
const val KEY_HAS_AD_CLOSE_RIGHT = "hasAdCloseRight"
const val KEY_END_CLOSE_AD_TIME = "endCloseAdTime"
const val KEY_CLOSE_AD_TIP = "closeAdTip"

fun getSquareHistorySearch() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_SQUARE_HISTORY_SEARCH)

fun setSquareHistorySearch(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_SQUARE_HISTORY_SEARCH, it, true)
    }
}

fun isRestart() =
    SpUtils.getInstance().getBoolean(KEY_IS_RESTART, false)

fun setRestart(value: Boolean) {
    SpUtils.getInstance().putBoolean(KEY_IS_RESTART, value, true)
}
/**
 * Writes most values back to the fallback their getter uses (2 for display-more status, true for
 * vibration and the open-screen ad, 0 for the close-ad time) or to an empty string. Version info,
 * the version-new flag, current city, city info, square search history and the environment key are
 * not touched and survive a reset.
 */
fun resetUserInfo() {
    // Runs first, so setDraft and setDraftPhoto below build their keys from the token written
    // here, not from the one held before the reset. The token key is AppConfig.tokenKey, so only
    // the current environment's token entry is overwritten.
    setAccessToken("")
    setId("")
    setUserCode("")
    setPhone("")
    setRealname("")
    setUserAvatar("")
    setNickname("")
    setWechatId("")
    setBindWechat(false)
    setShareCode("")
    setUser("")
    setHmsToken("")
    setDeviceToken("")
    setPrivacyType("1")
    setVibrateSet(true)
    setPrivacyPasswordEnabled(false)
    setPrivacyPassword("")
    setDraft("")
    setDraftPhoto("")
    setDisplayMoreStatus(2)
    setRestart(false)
    setEditForum("")
    setHasAdCloseRight(false)
    setEndCloseAdTime(0L)
    setCloseAdTip("")
    setOpenScreenAd(true)
}

/**
 * Falls back to "release" when nothing is stored. AppConfig.initEnvironment treats only "test"
 * specially, so any other value, this fallback included, selects the release settings.
 */
fun getXtmEnv() =
    SpUtils.getInstance().getString(KEY_XTM_ENV, "release")

/**
 * Only stores the choice; baseUrl, prefix and tokenKey in AppConfig change when initEnvironment is
 * next called.
 */
fun setXtmEnv(value: String?) {
    value?.also {
        SpUtils.getInstance().putString(KEY_XTM_ENV, it, true)
    }
}

fun isVibrateSet() =
    SpUtils.getInstance().getBoolean(KEY_VIBRATE_SET, true)

fun setVibrateSet(value: Boolean) {
    SpUtils.getInstance().putBoolean(KEY_VIBRATE_SET, value, true)
}

// Drafts are stored under a key derived from the current access token
fun getDraft() =
    SpUtils.getInstance(KEY_USER_INFO).getString(getAccessToken() + KEY_DRAFT_SUFFIX)

/**
 * Writes under the key built from whatever token is stored at call time. A draft saved under one
 * token is therefore not returned by getDraft once the stored token differs.
 */
fun setDraft(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(getAccessToken() + KEY_DRAFT_SUFFIX, it, true)
    }
}

/**
 * Uses the same token-based key as getDraft, with KEY_DRAFT_PHOTO_SUFFIX in place of
 * KEY_DRAFT_SUFFIX.
 */
fun getDraftPhoto() =
    SpUtils.getInstance(KEY_USER_INFO).getString(getAccessToken() + KEY_DRAFT_PHOTO_SUFFIX)

fun setDraftPhoto(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(getAccessToken() + KEY_DRAFT_PHOTO_SUFFIX, it, true)
    }
}

fun getDisplayMoreStatus() =
    SpUtils.getInstance(KEY_USER_INFO).getInt(KEY_DISPLAY_MORE_STATUS, 2)

fun setDisplayMoreStatus(value: Int) {
    SpUtils.getInstance(KEY_USER_INFO).putInt(KEY_DISPLAY_MORE_STATUS, value, true)
}

/**
 * The on/off flag lives in the default store while the password itself lives in the KEY_USER_INFO
 * store, so the two are read from different stores and resetUserInfo writes each one separately.
 */
fun isPrivacyPassword() =
    SpUtils.getInstance().getBoolean(KEY_IS_PRIVACY_PASSWORD, false)

fun setPrivacyPasswordEnabled(value: Boolean) {
    SpUtils.getInstance().putBoolean(KEY_IS_PRIVACY_PASSWORD, value, true)
}

fun getPrivacyPassword() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_PRIVACY_PASSWORD)

fun setPrivacyPassword(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_PRIVACY_PASSWORD, it, true)
    }
}

fun getPrivacyType() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_PRIVACY_TYPE)

fun setPrivacyType(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_PRIVACY_TYPE, it, true)
    }
}

fun getHmsToken() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_HMS_TOKEN)

fun setHmsToken(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_HMS_TOKEN, it, true)
    }
}

fun getDeviceToken() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_DEVICE_TOKEN)

fun setDeviceToken(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_DEVICE_TOKEN, it, true)
    }
}

fun getId() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_ID)

fun setId(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_ID, it, true)
    }
}

fun getUser() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_USER)

fun setUser(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_USER, it, true)
    }
}

fun getEditForum() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_EDIT_FORUM)

fun setEditForum(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_EDIT_FORUM, it, true)
    }
}

fun getShareCode() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_SHARE_CODE)

fun setShareCode(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_SHARE_CODE, it, true)
    }
}

fun getVersionInfo() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_VERSION_INFO)

fun setVersionInfo(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_VERSION_INFO, it, true)
    }
}

fun isVersionNew() =
    SpUtils.getInstance().getBoolean(KEY_VERSION_NEW, false)

fun setVersionNew(value: Boolean) {
    SpUtils.getInstance().putBoolean(KEY_VERSION_NEW, value, true)
}

/**
 * Passes no fallback argument, so the result when nothing is stored is whatever SpUtils.getBoolean
 * returns by default.
 */
fun isBindWechat() =
    SpUtils.getInstance(KEY_USER_INFO).getBoolean(KEY_IS_BIND_WECHAT)

fun setBindWechat(value: Boolean) {
    SpUtils.getInstance(KEY_USER_INFO).putBoolean(KEY_IS_BIND_WECHAT, value, true)
}

fun getUserCode() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_USER_CODE)

fun setUserCode(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_USER_CODE, it, true)
    }
}

fun getWechatId() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_WECHAT_ID)

fun setWechatId(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_WECHAT_ID, it, true)
    }
}

fun getPhone() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_PHONE)

fun setPhone(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_PHONE, it, true)
    }
}

fun getRealname() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_REALNAME)

fun setRealname(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_REALNAME, it, true)
    }
}

fun getUserAvatar() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_USER_AVATAR)

fun setUserAvatar(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_USER_AVATAR, it, true)
    }
}

fun getNickname() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_NICKNAME)

fun setNickname(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_NICKNAME, it, true)
    }
}

fun getCurrentCity() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_CURRENT_CITY)

fun setCurrentCity(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_CURRENT_CITY, it, true)
    }
}

fun isOpenScreenAd() =
    SpUtils.getInstance().getBoolean(KEY_IS_OPEN_SCREEN_AD, true)

fun setOpenScreenAd(value: Boolean) {
    SpUtils.getInstance().putBoolean(KEY_IS_OPEN_SCREEN_AD, value, true)
}

/**
 * Unlike the other string getters here it passes an explicit empty-string fallback, and it reads
 * the default store rather than the KEY_USER_INFO one.
 */
fun getCloseAdTip() =
    SpUtils.getInstance().getString(KEY_CLOSE_AD_TIP, "")

fun setCloseAdTip(value: String?) {
    value?.also {
        SpUtils.getInstance().putString(KEY_CLOSE_AD_TIP, it, true)
    }
}

fun hasAdCloseRight() =
    SpUtils.getInstance().getBoolean(KEY_HAS_AD_CLOSE_RIGHT, false)

fun setHasAdCloseRight(value: Boolean) {
    SpUtils.getInstance().putBoolean(KEY_HAS_AD_CLOSE_RIGHT, value, true)
}

/**
 * Returns 0 when nothing is stored, the same value resetUserInfo writes back.
 */
fun getEndCloseAdTime() =
    SpUtils.getInstance().getLong(KEY_END_CLOSE_AD_TIME, 0L)

fun setEndCloseAdTime(value: Long) {
    SpUtils.getInstance().putLong(KEY_END_CLOSE_AD_TIME, value, true)
}

fun getCityInfo() =
    SpUtils.getInstance(KEY_USER_INFO).getString(KEY_CITY_INFO)

fun setCityInfo(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(KEY_CITY_INFO, it, true)
    }
}

/**
 * The key is read from AppConfig.tokenKey on each call, "release2_ttoken" at first load or
 * "debug_ttoken" after initEnvironment selects test. Each environment therefore keeps its own
 * token entry.
 */
fun getAccessToken() =
    SpUtils.getInstance(KEY_USER_INFO).getString(AppConfig.tokenKey)

fun setAccessToken(value: String?) {
    value?.also {
        SpUtils.getInstance(KEY_USER_INFO).putString(AppConfig.tokenKey, it, true)
    }
}

/**
 * The values above in the forms their callers use: a property, and where callers also call the
 * getter or setter, that function too (same value, same key).
 */
object UserStore {
    /**
     * Inside this object an unqualified getId() would resolve to the member function below, so
     * each accessor names the top-level function by its full package path.
     */
    var id: String?
        get() = app.settings.getId()
        set(value) = app.settings.setId(value)

    /**
     * The property id already compiles to the JVM methods getId() and setId(String), so this
     * member function would clash with that getter without the rename. Kotlin callers still write
     * getId(), while Java callers see getIdValue().
     */
    @JvmName("getIdValue")
    fun getId() = app.settings.getId()

    @JvmName("setIdValue")
    fun setId(value: String?) = app.settings.setId(value)

    /**
     * The token has no property form here, so these functions cause no JVM name clash and carry no
     * rename.
     */
    fun getAccessToken() = app.settings.getAccessToken()
    fun setAccessToken(value: String?) = app.settings.setAccessToken(value)

    var deviceToken: String?
        get() = app.settings.getDeviceToken()
        set(value) = app.settings.setDeviceToken(value)

    /**
     * Renamed for the same reason as getIdValue: the deviceToken property's setter already takes
     * the JVM name setDeviceToken(String).
     */
    @JvmName("setDeviceTokenValue")
    fun setDeviceToken(value: String?) = app.settings.setDeviceToken(value)

    var displayMoreStatus: Int
        get() = app.settings.getDisplayMoreStatus()
        set(value) = app.settings.setDisplayMoreStatus(value)

    @JvmName("getDisplayMoreStatusValue")
    fun getDisplayMoreStatus() = app.settings.getDisplayMoreStatus()

    /**
     * Both accessors build the key from the currently stored token, so an assignment made after a
     * token change writes to a different entry than an earlier read came from.
     */
    var draft: String?
        get() = app.settings.getDraft()
        set(value) = app.settings.setDraft(value)

    @JvmName("getDraftValue")
    fun getDraft() = app.settings.getDraft()

    var draftPhoto: String?
        get() = app.settings.getDraftPhoto()
        set(value) = app.settings.setDraftPhoto(value)

    @JvmName("getDraftPhotoValue")
    fun getDraftPhoto() = app.settings.getDraftPhoto()

    var editForum: String?
        get() = app.settings.getEditForum()
        set(value) = app.settings.setEditForum(value)

    @JvmName("getEditForumValue")
    fun getEditForum() = app.settings.getEditForum()

    var privacyType: String?
        get() = app.settings.getPrivacyType()
        set(value) = app.settings.setPrivacyType(value)

    @JvmName("setPrivacyTypeValue")
    fun setPrivacyType(value: String?) = app.settings.setPrivacyType(value)

    /** The privacy-password switch; the password itself is getPrivacyPassword. */
    val isPrivacyPassword: Boolean
        get() = app.settings.isPrivacyPassword()

    /**
     * A Boolean property whose name starts with "is" compiles to a JVM getter of that same name,
     * isPrivacyPassword(), hence the rename. The same holds for isVibrateSet and isOpenScreenAd
     * below.
     */
    @JvmName("isPrivacyPasswordValue")
    fun isPrivacyPassword() = app.settings.isPrivacyPassword()
    fun setPrivacyPasswordEnabled(value: Boolean) = app.settings.setPrivacyPasswordEnabled(value)
    fun getPrivacyPassword() = app.settings.getPrivacyPassword()

    var isVibrateSet: Boolean
        get() = app.settings.isVibrateSet()
        set(value) = app.settings.setVibrateSet(value)

    @JvmName("isVibrateSetValue")
    fun isVibrateSet() = app.settings.isVibrateSet()

    var isOpenScreenAd: Boolean
        get() = app.settings.isOpenScreenAd()
        set(value) = app.settings.setOpenScreenAd(value)

    @JvmName("isOpenScreenAdValue")
    fun isOpenScreenAd() = app.settings.isOpenScreenAd()

    var hasAdCloseRight: Boolean
        get() = app.settings.hasAdCloseRight()
        set(value) = app.settings.setHasAdCloseRight(value)

    @JvmName("hasAdCloseRightValue")
    fun hasAdCloseRight() = app.settings.hasAdCloseRight()

    var endCloseAdTime: Long
        get() = app.settings.getEndCloseAdTime()
        set(value) = app.settings.setEndCloseAdTime(value)

    /**
     * The setter goes through setCloseAdTip, so assigning null leaves the stored tip unchanged.
     */
    var closeAdTip: String?
        get() = app.settings.getCloseAdTip()
        set(value) = app.settings.setCloseAdTip(value)

    var squareHistorySearch: String?
        get() = app.settings.getSquareHistorySearch()
        set(value) = app.settings.setSquareHistorySearch(value)

    var xtmEnv: String?
        get() = app.settings.getXtmEnv()
        set(value) = app.settings.setXtmEnv(value)

    fun isRestart() = app.settings.isRestart()
    fun setRestart(value: Boolean) = app.settings.setRestart(value)
    fun getCityInfo() = app.settings.getCityInfo()
    fun setCityInfo(value: String?) = app.settings.setCityInfo(value)
    /**
     * The same reset as the top-level function, and it keeps the token-first order that decides
     * which draft keys are written.
     */
    fun resetUserInfo() = app.settings.resetUserInfo()
}
