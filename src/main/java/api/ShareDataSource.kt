/*
 * Reads ApiHolder on every access; because it is open, a subclass may return another ApiService.
 */
package api

/**
 * Where the repository's requests go: the Retrofit service for [app.settings.AppConfig.baseUrl].
 */
open class ShareDataSource {

    open val api: ApiService
        get() = ApiHolder.getApi()
}
