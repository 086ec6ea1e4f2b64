/*
 * An immutable settings object made through Builder, whose setters return the builder for
 * chaining. Building without setting anything gives a 10-second timeout, debug off and retry on.
 */
package net

/**
 * Settings of the HTTP client: timeout in seconds, request logging, and whether OkHttp retries a
 * failed connection.
 */
class HttpConfig private constructor(
    val timeout: Long,
    val debug: Boolean,
    val retry: Boolean
) {

    class Builder {
        private var timeout = 10L
        private var debug = false
        private var retry = true

        fun timeout(seconds: Long) = apply { timeout = seconds }

        fun debug(debug: Boolean) = apply { this.debug = debug }

        fun retry(retry: Boolean) = apply { this.retry = retry }

        fun build() = HttpConfig(timeout, debug, retry)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
