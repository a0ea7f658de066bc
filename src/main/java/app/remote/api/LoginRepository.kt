/*
 * Defines the app-facing operations on the god-app server, each yielding a Result rather than an
 * HTTP Response. The lamp, wish and membership calls are RxJava streams; all the others are
 * suspend functions. Forum calls return the data types of generated GraphQL operations and page
 * through lists by a count plus an after cursor. Several calls take plain values where GodApi
 * needs request bodies or multipart parts, so an implementation has to build those.
 */
package app.remote.api

import app.post.PostInputType
import com.privovio.godofwealth2.CreateCommentMutation
import com.privovio.godofwealth2.CreatePostMutation
import com.privovio.godofwealth2.GetLatestPostsQuery
import com.privovio.godofwealth2.GetMessagesQuery
import com.privovio.godofwealth2.GetMyPostsQuery
import com.privovio.godofwealth2.GetPopularPostsQuery
import com.privovio.godofwealth2.GetPostCommentQuery
import com.privovio.godofwealth2.GetPostQuery
import com.privovio.godofwealth2.LikeCommentMutation
import com.privovio.godofwealth2.LikePostMutation
import com.privovio.godofwealth2.repository.god.remote.api.becomemember.BecomeMemberResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.fortune.GetFortuneDailySentence
import com.privovio.godofwealth2.repository.god.remote.api.fortunepoemnumber.GetFortunePoemNumberResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.getlunardata.GetLunarDataResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.login.LoginResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.returnwish.GetReturnWishResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.setting.ModifyHeadImageResponse
import com.privovio.godofwealth2.repository.god.remote.api.setting.ModifyNickNameResponseBody
import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.updatelamp.UpdateGodLampResponseBody
import com.privovio.godofwealth2.repository.god.remote.graphql.getmywish.GetMyWishResponseBody
import io.reactivex.Maybe
import io.reactivex.Single
import java.util.Calendar

/**
 * The god-app server as the app sees it: sign-in, almanac, fortune, lamp, wishes, membership,
 * account and the forum. Every answer comes as a Result; a 400 fails with TodoException.
 */
interface LoginRepository {
    /**
     * Both login calls take a notification token and yield the same LoginResponseBody type.
     */
    suspend fun login(notificationToken: String): Result<LoginResponseBody>

    suspend fun loginWithNotificationToken(token: String): Result<LoginResponseBody>

    /**
     * The date comes in as three separate ints rather than a Calendar, unlike the range call.
     */
    suspend fun fetchLunarData(year: Int, month: Int, day: Int): Result<GetLunarDataResponseBody>

    /**
     * The range is given as two Calendars plus a year-range string and a keyword, all of which an
     * implementation must map onto the lunar/range request.
     */
    suspend fun fetchLunarDataRange(yearRange: String, start: Calendar, end: Calendar, keyword: String): Result<List<GetLunarDataResponseBody>>

    suspend fun getFortuneDailySentence(): Result<GetFortuneDailySentence>

    suspend fun getPoemNumber(): Result<GetFortunePoemNumberResponseBody>

    /**
     * A Maybe may complete with no value at all, so subscribers need to handle onComplete as well
     * as onSuccess.
     */
    fun fetchGodLamp(): Maybe<Result<GetGodLampResponseBody.Data.Me.GodLamp>>

    /** Saves the god lamp; [birthday] is yyyy-MM-dd. */
    fun requestGodLamp(name: String, birthday: String, hour: Int, minute: Int, city: String, area: String, address: String): Single<Result<UpdateGodLampResponseBody>>

    /**
     * A successful Result can still hold null when the server returns no wish.
     */
    fun fetchWish(): Single<Result<GetMyWishResponseBody.Data.Wish?>>

    /**
     * The list's element type is unchecked (List<*>), so callers must cast the items; the three
     * calls below share this shape.
     */
    fun sendWish(content: String): Single<Result<List<*>>>

    fun postVotive(content: String): Single<Result<List<*>>>

    fun postWish(content: String, isPublished: Boolean): Single<Result<List<*>>>

    fun updateWish(content: String, isPublished: Boolean): Single<Result<List<*>>>

    fun deleteMyWish(): Single<Result<String>>

    /** Returns (fulfils) the user's wish, as deleteMyWish does. */
    fun request(): Single<Result<String>>

    suspend fun getReturnWishes(): Result<List<GetReturnWishResponseBody>>

    /**
     * The purchase receipt text is checked by the server; success yields the Data part of the
     * membership response.
     */
    fun verifyPurchase(receipt: String): Single<Result<BecomeMemberResponseBody.Data>>

    /** The member state that the god server keeps, asked for without a receipt. */
    fun fetchProducts(): Single<Result<Any>>

    suspend fun modifyNickName(nickName: String): Result<ModifyNickNameResponseBody>

    /**
     * Takes a file path, whereas GodApi.modifyHeadImage takes a multipart part, so the file must
     * be read and wrapped before upload.
     */
    suspend fun modifyHeadImage(headImagePath: String): Result<ModifyHeadImageResponse>

    /**
     * Cursor paging: first is the page size and after is the cursor to continue from.
     */
    suspend fun getMessages(first: Int, after: String): Result<GetMessagesQuery.GetMessagesData>

    suspend fun createPost(post: PostInputType): Result<CreatePostMutation.CreatePostMutationData>

    /**
     * Success carries a Boolean, so a Result can succeed while the server still answers false.
     */
    suspend fun deletePost(postId: String): Result<Boolean>

    suspend fun deleteComment(commentId: String): Result<Boolean>

    /** [boardId] is the cursor after which the page starts; the board itself is fixed. */
    suspend fun getLatestPosts(count: Int, boardId: String): Result<GetLatestPostsQuery.GetLatestPostsQueryData>

    /** [boardId] is the cursor after which the page starts; the board itself is fixed. */
    suspend fun getMyPosts(count: Int, boardId: String): Result<GetMyPostsQuery.GetMyPostsData>

    /**
     * Takes only a count, with no cursor, so it can return only the first page.
     */
    suspend fun getPopularPosts(count: Int): Result<GetPopularPostsQuery.GetPopularPostsData>

    /**
     * Pages the comments of one post by count and the after cursor.
     */
    suspend fun getPostComments(postId: String, count: Int, after: String): Result<GetPostCommentQuery.GetPostCommentData>

    suspend fun getPost(postId: String): Result<GetPostQuery.Data2>

    suspend fun likePost(postId: String): Result<LikePostMutation.Data2>

    suspend fun likeComment(commentId: String): Result<LikeCommentMutation.Data2>

    suspend fun createComment(postId: String, message: String): Result<CreateCommentMutation.Data2>
}
