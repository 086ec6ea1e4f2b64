/*
 * Builds one OkHttpClient from the current HttpConfig and caches one Retrofit per base URL, all
 * sharing that client. createService is the entry point. It creates the Retrofit the first time a
 * base URL is used, and the client the first time any URL is used. setConfig drops both caches so
 * the next createService rebuilds them, but service objects made earlier keep their old client.
 * All access goes through the single, lazily created instance and is synchronized on it.
 */
package app.api.client

import android.util.Log
import app.settings.UserStore
import java.util.concurrent.TimeUnit
import net.HttpConfig
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Holds the HTTP client built from [HttpConfig] and one Retrofit per base URL.
 */
class ApiClient private constructor() {

    /**
     * Default config until setConfig is called; it is read only when a client is built.
     */
    private var config: HttpConfig = HttpConfig.builder().build()
    private var client: OkHttpClient? = null
    private val retrofits = HashMap<String, Retrofit>()

    @Synchronized
    fun setConfig(config: HttpConfig) {
        this.config = config
        client = null
        retrofits.clear()
    }

    @Synchronized
    fun <T> createService(baseUrl: String, service: Class<T>): T {
        // Keyed by the exact baseUrl string, so two spellings of one host get two Retrofit
        // objects, both using the shared client.
        val retrofit = retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client ?: buildClient().also { client = it })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
        return retrofit.create(service)
    }

    private fun buildClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(config.timeout, TimeUnit.SECONDS)
            .readTimeout(config.timeout, TimeUnit.SECONDS)
            .writeTimeout(config.timeout, TimeUnit.SECONDS)
            .retryOnConnectionFailure(config.retry)
            .addInterceptor { chain ->
                // the session token of the signed-in user, when there is one
                val token = UserStore.getAccessToken()
                val request = chain.request()
                // The token is read for each request, so signing in or out changes the header
                // without rebuilding the client. With no token, the request goes out unchanged.
                chain.proceed(
                    if (token.isNullOrEmpty()) request
                    else request.newBuilder().header(TOKEN_HEADER, token).build()
                )
            }
        if (config.debug) {
            // Added after the token interceptor, so it sees the request with the header already
            // set. It logs only the method, URL and response code.
            builder.addInterceptor { chain ->
                val request = chain.request()
                val response = chain.proceed(request)
                Log.d(TAG, "${request.method} ${request.url} -> ${response.code}")
                response
            }
        }
        return builder.build()
    }

    companion object {
        private const val TAG = "ApiClient"
        private const val TOKEN_HEADER = "token"

        @JvmStatic
        val instance: ApiClient by lazy { ApiClient() }
    }
}
