/*
 * Declares the Retrofit HTTP endpoints for forum posts, comments, messages, login, feedback and
 * payments. Each endpoint returns an RxJava Observable wrapping the decoded body in IResponse.
 * ApiHolder turns the interface into a working client bound to the configured base URL. Fixed-path
 * methods append their path to that base, while methods taking @Url get their whole path from the
 * caller for each request. FormUrlEncoded POST and PUT methods send their FieldMap as a form body,
 * and GET and DELETE methods carry data only in the URL and query string.
 */
package api

import com.weltatra.www.baselibrary.network.IResponse
import com.nordabex.xtm.bean.AlipayParamsInfo
import com.nordabex.xtm.bean.CommentVO
import com.nordabex.xtm.bean.ForumDateInfo
import com.nordabex.xtm.bean.ForumItemVO
import com.nordabex.xtm.bean.ForumVO
import com.nordabex.xtm.bean.LoginVO
import com.nordabex.xtm.bean.MessageListVO
import com.nordabex.xtm.bean.ServiceInfoVo
import com.nordabex.xtm.bean.ShareDetail
import com.nordabex.xtm.bean.UserCenterVO
import com.nordabex.xtm.bean.WeChatPayParamsInfo

import io.reactivex.Observable

import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * Stops Kotlin from emitting wildcard generics in the method signatures that Retrofit reads by
 * reflection, so a Map<String, Any> parameter reaches Retrofit as a plain Map<String, Object>.
 */
@JvmSuppressWildcards
interface ApiService {

    /**
     * Retrofit leaves out a query parameter whose value is null, so tl, search_time and search_key
     * are only sent when the caller passes them; page is sent as a String here, while
     * getMessageList takes an Int.
     */
    @GET("forum")
    fun getForumList( @Query("list_type") list_type: String, @Query("page") page: String,
                      @Query("user_id") user_id: String,@Query("tl") tl: Int?=null, @Query("search_time") searchTime: String?=null, @Query("search_key") search_key: String?=null
    ): Observable<IResponse<ForumVO>>

    /**
     * Every entry of the map becomes one form field; Retrofit rejects a null key or null value in
     * a FieldMap.
     */
    @FormUrlEncoded
    @POST("authentication/openLogin")
    fun openLogin(@FieldMap map: Map<String, Any>): Observable<IResponse<LoginVO>>

    /**
     * Only the envelope matters to callers here, since the payload type is Unit.
     */
    @GET("authentication/code")
    fun getAuthCode(@Query("phone") phone: String,@Query("sign") sign : String): Observable<IResponse<Unit>>

    /**
     * Retrofit resolves a relative url against the base URL and uses an absolute one as given;
     * user_id is then added as a query parameter.
     */
    @GET
    fun getForumItem(@Url url: String,@Query("user_id")user_id:String):
            Observable<IResponse<ForumItemVO>>

    @GET
    fun getShareDetail(@Url url: String):
            Observable<IResponse<ShareDetail>>

    @GET
    fun getForumDate(@Url url: String):
            Observable<IResponse<ForumDateInfo>>

    /**
     * The device token travels as the umeng_device_token query parameter on the caller-built URL.
     */
    @GET
    fun getServiceInfo(@Url url: String, @Query("umeng_device_token") deviceToken : String):
            Observable<IResponse<ServiceInfoVo>>

    /**
     * All five values are sent as query strings, so the page number has to be converted to text by
     * the caller.
     */
    @GET("comment")
    fun getComments(@Query("forum_id") forum_id: String,@Query("comment_id") comment_id: String,@Query("list_type") list_type: String,@Query("page") page: String,
                    @Query("user_id") user_id: String):
            Observable<IResponse<CommentVO>>

    @GET
    fun getUserCenter(@Url url: String):
            Observable<IResponse<UserCenterVO>>

    @GET("message")
    fun getMessageList(@Query("user_id") user_id: String, @Query("page") page: Int): Observable<IResponse<MessageListVO>>

    @FormUrlEncoded
    @POST("comment")
    fun postComment(@FieldMap map: Map<String ,Any>) : Observable<IResponse<Unit>>

    /**
     * The caller supplies both the target path and the form fields; the map is mutable in the
     * signature but is only read to build the body.
     */
    @FormUrlEncoded
    @POST
    fun postUrlWithFields(@Url url: String, @FieldMap map: MutableMap<String, Any>): Observable<IResponse<Unit>>

    @FormUrlEncoded
    @POST("forum")
    fun postForum(@FieldMap map: MutableMap<String, Any>): Observable<IResponse<Unit>>

    /**
     * A DELETE request without a body: the resource is identified entirely by the url.
     */
    @DELETE
    fun deleteItem(@Url url: String): Observable<IResponse<Unit>>

    @DELETE
    fun deleteLink(@Url url: String): Observable<IResponse<Unit>>

    @GET("serverData")
    fun getServerData(): Observable<IResponse<Unit>>

    @FormUrlEncoded
    @POST("feedback")
    fun postFeedback(@FieldMap map: Map<String, Any>): Observable<IResponse<Unit>>

    @FormUrlEncoded
    @POST("forum/changeFeedType")
    fun changeFeedType(@FieldMap map: Map<String, Any>): Observable<IResponse<Unit>>

    /**
     * The returned AlipayParamsInfo holds the data needed to start an Alipay payment.
     */
    @FormUrlEncoded
    @POST("pay/alipay")
    fun payAlipay(@FieldMap map: Map<String, Any>): Observable<IResponse<AlipayParamsInfo>>

    @FormUrlEncoded
    @POST
    fun postUrlWithParams(@Url url: String, @FieldMap map: MutableMap<String, Any>): Observable<IResponse<Unit>>

    /**
     * The returned WeChatPayParamsInfo holds the data needed to start a WeChat Pay payment.
     */
    @FormUrlEncoded
    @POST("pay/wxpay")
    fun payWechat(@FieldMap map: Map<String, Any>): Observable<IResponse<WeChatPayParamsInfo>>

    /**
     * A PUT request whose fields are sent form-encoded in the body, not in the query string.
     */
    @FormUrlEncoded
    @PUT
    fun putUrl(@Url url: String, @FieldMap map: Map<String, Any>): Observable<IResponse<Unit>>

    @FormUrlEncoded
    @POST
    fun postUrl(@Url url: String, @FieldMap map: Map<String, Any>): Observable<IResponse<Unit>>

    @DELETE
    fun deleteResource(@Url url: String): Observable<IResponse<Unit>>

    @DELETE
    fun deleteByUrl(@Url url: String): Observable<IResponse<Unit>>

    @FormUrlEncoded
    @POST
    fun postUrlWithMap(@Url url: String, @FieldMap map: MutableMap<String, Any>): Observable<IResponse<Unit>>

    @FormUrlEncoded
    @POST("pinForum")
    fun pinForum(@FieldMap map: Map<String, Any>): Observable<IResponse<Unit>>

    /**
     * agree_type is appended as a query parameter to the caller's DELETE url.
     */
    @DELETE
    fun deleteAgree(@Url url: String,@Query("agree_type") agreeType: String): Observable<IResponse<Unit>>

    @FormUrlEncoded
    @POST
    fun postUrlWithForm(@Url url: String, @FieldMap map: Map<String, Any>): Observable<IResponse<Unit>>

}
