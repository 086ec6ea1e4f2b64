/*
 * Turns each ApiService endpoint into an Observable of IResponse and sends it through call, so
 * every request shares one retry and scheduling policy. The service itself is fetched from the
 * data source each time it is used. Most methods after the first in each group only forward to
 * another method here, so changing a base method changes every alias that leads to it. Callers
 * that pass url hand over a path they built themselves, in the shapes the endpoint comments show.
 * Map arguments carry the request fields.
 */
package api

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
import com.weltatra.www.baselibrary.network.IResponse
import io.reactivex.Observable
import net.ellazo.retryAndSchedule

/**
 * The repository every screen calls. Each method is one [ApiService] endpoint; screens call some
 * endpoints under several names. Answers with `success == false` and transport failures reach
 * the subscriber as an [exception.ApiException] (retried as [retryAndSchedule] says).
 */
class ShareService(private val source: ShareDataSource) {

    /**
     * Not cached: each request asks the source again, so it uses whatever service the source
     * returns at that moment.
     */
    private val api: ApiService
        get() = source.api

    /**
     * Every endpoint passes through here, so anything added to this method applies to all requests
     * at once.
     */
    private fun <T> call(observable: Observable<IResponse<T>>): Observable<IResponse<T>> =
        retryAndSchedule(observable)

    // GET forum: list_type 1 mine, 2 followed, 3 square, 4 time machine
    fun getForumList(
        listType: String, page: String, userId: String, tl: Int? = null,
        searchTime: String? = null, searchKey: String? = null
    ) = call(api.getForumList(listType, page, userId, tl, searchTime, searchKey))

    /**
     * Forwards with searchTime and searchKey left at null.
     */
    fun fetchForumList(listType: String, page: String, userId: String, tl: Int? = null) =
        getForumList(listType, page, userId, tl)

    fun getForumDetail(url: String, userId: String): Observable<IResponse<ForumItemVO>> =
        call(api.getForumItem(url, userId))

    fun getForumDate(url: String): Observable<IResponse<ForumDateInfo>> = call(api.getForumDate(url))

    fun fetchShareDetail(url: String): Observable<IResponse<ShareDetail>> = call(api.getShareDetail(url))

    // GET comment: list_type 1 ideas of a moment, 2 replies of comment_id
    fun getComments(forumId: String, commentId: String, listType: String, page: String, userId: String):
            Observable<IResponse<CommentVO>> = call(api.getComments(forumId, commentId, listType, page, userId))

    /**
     * This method and the next two are aliases of getComments, passing all five arguments through
     * in order.
     */
    fun getCommentList(forumId: String, commentId: String, listType: String, page: String, userId: String) =
        getComments(forumId, commentId, listType, page, userId)

    fun commentList(forumId: String, commentId: String, listType: String, page: String, userId: String) =
        getComments(forumId, commentId, listType, page, userId)

    fun fetchCommentList(forumId: String, commentId: String, listType: String, page: String, userId: String) =
        getComments(forumId, commentId, listType, page, userId)

    fun getServiceInfo(url: String, deviceToken: String): Observable<IResponse<ServiceInfoVo>> =
        call(api.getServiceInfo(url, deviceToken))

    fun getService(url: String, deviceToken: String) = getServiceInfo(url, deviceToken)

    fun getMessageList(userId: String, page: Int): Observable<IResponse<MessageListVO>> =
        call(api.getMessageList(userId, page))

    fun login(map: Map<String, Any>): Observable<IResponse<LoginVO>> = call(api.openLogin(map))

    /**
     * The answer carries no data; only success or failure matters to the subscriber.
     */
    fun sendCode(phone: String, sign: String): Observable<IResponse<Unit>> = call(api.getAuthCode(phone, sign))

    // POST forum/agree/{uid}_{forum_id}[_{comment_id}]
    fun agree(url: String, map: Map<String, Any>) = call(api.postUrlWithFields(url, map.toMutableMap()))

    /**
     * postMap, postAgree and agreeComment all forward to agree, so they reach the same
     * field-posting endpoint with a copy of the map made by toMutableMap.
     */
    fun postMap(url: String, map: Map<String, Any>) = agree(url, map)

    fun postAgree(url: String, map: Map<String, Any>) = agree(url, map)

    fun agreeComment(url: String, map: Map<String, Any>) = agree(url, map)

    // DELETE forum/agree/...: agree_type "2" moment, "3" idea
    fun cancelAgree(url: String, agreeType: String) = call(api.deleteAgree(url, agreeType))

    /**
     * Alias of cancelAgree; comments use the same DELETE and differ only in agreeType.
     */
    fun cancelAgreeComment(url: String, agreeType: String) = cancelAgree(url, agreeType)

    // POST forum/unfavor/{uid}_{forum_id}
    fun unfavor(url: String, map: Map<String, Any>) = call(api.postUrlWithParams(url, map.toMutableMap()))

    // POST userAction/{uid}_{target}: action_type 10 block, 11 block in a moment
    fun userAction(url: String, map: Map<String, Any>) = call(api.postUrlWithMap(url, map.toMutableMap()))

    /**
     * Alias of userAction; the map is copied before it reaches postUrlWithMap.
     */
    fun postUserAction(url: String, map: Map<String, Any>) = userAction(url, map)

    // POST / DELETE forum/collection/{uid}_{forum_id}
    fun collect(url: String, map: Map<String, Any>) = call(api.postUrl(url, map))

    /**
     * Alias of collect; unlike agree, the map is handed to postUrl as it is, with no copy.
     */
    fun postCollection(url: String, map: Map<String, Any>) = collect(url, map)

    fun cancelCollect(url: String) = call(api.deleteByUrl(url))

    /**
     * Alias of cancelCollect; the DELETE carries nothing but the url.
     */
    fun deleteCollection(url: String) = cancelCollect(url)

    // POST report/{uid}_{forum_id}[_{comment_id}]
    fun report(url: String, map: Map<String, Any>) = call(api.postUrlWithForm(url, map))

    /**
     * postReport and reportComment both forward to report; only the url, with or without a comment
     * id, tells the two apart.
     */
    fun postReport(url: String, map: Map<String, Any>) = report(url, map)

    fun reportComment(url: String, map: Map<String, Any>) = report(url, map)

    // DELETE forum/{id}
    fun deleteForum(url: String) = call(api.deleteItem(url))

    fun delete(url: String) = deleteForum(url)

    // DELETE comment/{id}
    fun deleteComment(url: String) = call(api.deleteLink(url))

    /**
     * Alias of deleteComment, not of deleteForum, despite its generic name.
     */
    fun deleteRequest(url: String) = deleteComment(url)

    // POST forum/changeFeedType: privacy_type, forum_id
    fun updatePrivacy(map: Map<String, Any>) = call(api.changeFeedType(map))

    // POST pinForum: forum_id, type 1 pin / 2 unpin
    fun updateForumType(map: Map<String, Any>) = call(api.pinForum(map))

    // POST forum
    fun publish(map: Map<String, Any>) = call(api.postForum(map.toMutableMap()))

    /**
     * Alias of publish: an edit sends the same POST forum request with a copied map.
     */
    fun modifyForum(map: Map<String, Any>) = publish(map)

    // user/{uid}
    fun getUserCenter(url: String): Observable<IResponse<UserCenterVO>> = call(api.getUserCenter(url))

    /**
     * Sends the map unchanged through putUrl to the user path given in url.
     */
    fun updateUserInfo(url: String, map: Map<String, Any>) = call(api.putUrl(url, map))

    fun deleteUser(url: String) = call(api.deleteResource(url))

    // POST feedback: content, contact, user_id
    fun postFeedback(map: Map<String, Any>) = call(api.postFeedback(map))

    // pay: price, type 1 reward / 2 edit right
    fun getWeChatPayParams(map: Map<String, Any>): Observable<IResponse<WeChatPayParamsInfo>> =
        call(api.payWechat(map))

    /**
     * Takes the same map fields as getWeChatPayParams but is answered with Alipay parameters.
     */
    fun getAlipayParams(map: Map<String, Any>): Observable<IResponse<AlipayParamsInfo>> = call(api.payAlipay(map))
}
