/*
 * Holds constant string keys and one integer constant, INVALID_VALUE, for callers to share.
 */
package app.settings

object WebKeys {
    const val KEY_TITLE = "WEB_TITLE"
    const val KEY_URL = "web_url"
    const val KEY_TYPE = "web_type"
    const val KEY_SHOP_SERVICE = "shop_service"
    const val KEY_TARGET_PAGE_URL = "target_page_url"
    const val INVALID_VALUE = -1
}
