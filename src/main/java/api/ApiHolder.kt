/*
 * Returns an ApiService created by ApiClient for AppConfig's base URL on each call.
 */
package api

import app.api.client.ApiClient
import app.settings.AppConfig

object ApiHolder{

    fun getApi(): ApiService {
         return  ApiClient.instance.createService(AppConfig.baseUrl, ApiService::class.java)
    }
}
