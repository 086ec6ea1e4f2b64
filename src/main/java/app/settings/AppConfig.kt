/*
 * Holds the server address, debug flag, key prefix and token key as mutable shared state, which
 * initEnvironment switches between test and release values.
 */
package app.settings

class AppConfig {
    companion object {
        // 测试环境与正式环境使用不同的地址
        // -Dxtm.baseUrl / -Dxtm.ossEndpoint point the release address and the upload endpoint elsewhere
        private val releaseUrl: String = System.getProperty("xtm.baseUrl") ?: "https://www.service.example/"
        var ossEndpoint: String? = System.getProperty("xtm.ossEndpoint")
        var baseUrl = releaseUrl
        var debug: Boolean = false
        var prefix: String = "release2_"

        /**
         * Sets all four fields from the stored environment, and only "test" counts as test.
         * tokenKey is rebuilt last because it is formed from the prefix chosen just before.
         */
        fun initEnvironment() {
            val env = getXtmEnv()
            if (env == "test") {
                baseUrl = "http://staging.service.example/"
                prefix = "debug_"
                debug = true
            } else {
                baseUrl = releaseUrl
                prefix = "release2_"
                debug = false
            }
            tokenKey = "${prefix}ttoken"
        }

        var tokenKey = "${prefix}ttoken"
    }
}
