/*
 * Implements LoginRepository over three channels: Retrofit REST calls through GodApi, Apollo
 * GraphQL for posts, comments and messages, and GraphQL queries loaded from asset files and posted
 * through GodApi as plain JSON maps. Suspend REST methods pass each response through unwrap inside
 * runCatching. A success without a body, a 400 answer or any other error status all end as a
 * failed Result. Apollo calls go through data, which fails on GraphQL errors or missing data. The
 * Rx methods instead map the raw stream through mapper objects and cast to the typed Result.
 * Several overrides only delegate to another method here.
 */
package com.privovio.godofwealth2.respository.god.remote

import android.content.res.AssetManager
import app.post.PostInputType
import app.remote.api.GodApi
import app.remote.api.LoginRepository
import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Operation
import com.google.gson.Gson
import com.privovio.godofwealth2.CreateCommentMutation
import com.privovio.godofwealth2.CreatePostMutation
import com.privovio.godofwealth2.DeleteCommentMutation
import com.privovio.godofwealth2.DeletePostMutation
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
import com.privovio.godofwealth2.repository.god.remote.api.getlunarbyrange.GetLunarCalByRangeDateOnlyRequestBody
import com.privovio.godofwealth2.repository.god.remote.api.getlunarbyrange.GetLunarCalByRangeRequestBody
import com.privovio.godofwealth2.repository.god.remote.api.getlunardata.GetLunarDataRequestBody
import com.privovio.godofwealth2.repository.god.remote.api.getlunardata.GetLunarDataResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.login.LoginRequestBody
import com.privovio.godofwealth2.repository.god.remote.api.login.LoginResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.returnwish.GetReturnWishResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.setting.ModifyHeadImageResponse
import com.privovio.godofwealth2.repository.god.remote.api.setting.ModifyNickNameRequestBody
import com.privovio.godofwealth2.repository.god.remote.api.setting.ModifyNickNameResponseBody
import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.updatelamp.UpdateGodLampRequestBody
import com.privovio.godofwealth2.repository.god.remote.graphql.getmywish.GetMyWishResponseBody
import io.reactivex.Maybe
import io.reactivex.Single
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.HttpException
import retrofit2.Response

/**
 * The god-app server: its REST endpoints through [api], its social GraphQL through [apolloClient],
 * and the god server's own GraphQL queries, read from the assets, through [api] as JSON.
 */
@Suppress("UNCHECKED_CAST")
class RemoteGodOfWealthWeb(
    private val assetManager: AssetManager,
    private val api: GodApi,
    private val apolloClient: ApolloClient,
    private val gson: Gson
) : LoginRepository {

    /**
     * A getter, so each use builds a new SimpleDateFormat and no formatter instance is shared
     * between concurrent calls. Dates come out zero-padded as yyyy-MM-dd, e.g. day 5 of month 3
     * gives year-03-05.
     */
    private val dateFormat get() = SimpleDateFormat("yyyy-MM-dd", Locale.TAIWAN)

    /**
     * Two catching steps. runCatching catches exceptions from the network call, and mapCatching
     * catches those thrown by unwrap. Both become a failed Result. DEVICE is sent as the device
     * field.
     */
    override suspend fun login(notificationToken: String): Result<LoginResponseBody> =
        runCatching { api.login(LoginRequestBody(DEVICE, notificationToken)) }.mapCatching { it.unwrap() }

    /**
     * Same request as login with the same token.
     */
    override suspend fun loginWithNotificationToken(token: String): Result<LoginResponseBody> = login(token)

    /**
     * Year, month and day go as separate fields. unwrap runs inside runCatching, so a 400 or an
     * empty body becomes a failure too.
     */
    override suspend fun fetchLunarData(year: Int, month: Int, day: Int): Result<GetLunarDataResponseBody> =
        runCatching { api.getLunarData(GetLunarDataRequestBody(year, month, day)).unwrap() }

    /**
     * Formats both Calendars with dateFormat, then picks one of two endpoints depending on whether
     * any search filter is set.
     */
    override suspend fun fetchLunarDataRange(
        yearRange: String,
        start: Calendar,
        end: Calendar,
        keyword: String
    ): Result<List<GetLunarDataResponseBody>> = runCatching {
        val startDate = dateFormat.format(start.time)
        val endDate = dateFormat.format(end.time)
        // Without a search the server gets the date range alone.
        if (yearRange.isEmpty() && keyword.isEmpty()) {
            api.getLunarCalByRangeDateOnly(GetLunarCalByRangeDateOnlyRequestBody(endDate, startDate)).unwrap()
        } else {
            // Taken when yearRange or keyword is non-empty. The other one is then sent as the
            // empty string it holds.
            api.getLunarCalByRange(GetLunarCalByRangeRequestBody(yearRange, endDate, startDate, keyword)).unwrap()
        }
    }

    /**
     * Fetches the quotation list through the same unwrap path as the other REST calls.
     */
    override suspend fun getFortuneDailySentence(): Result<GetFortuneDailySentence> =
        runCatching { api.getFortuneDailySentence().unwrap() }

    override suspend fun getPoemNumber(): Result<GetFortunePoemNumberResponseBody> =
        runCatching { api.getFortunePoemNumber().unwrap() }

    /**
     * Posts the get_god_lamp asset query through the REST API and maps the raw answer with
     * GodLampMapper. It then casts to the typed Result; the cast is unchecked, which the
     * class-wide suppression covers. Being a Maybe, the stream may complete with no value.
     */
    override fun fetchGodLamp(): Maybe<Result<GetGodLampResponseBody.Data.Me.GodLamp>> =
        api.getGodLamp(graphQlBody("get_god_lamp")).map(GodLampMapper)
            .map { it as Result<GetGodLampResponseBody.Data.Me.GodLamp> }

    /**
     * The request body takes the arguments in its own order (city, area, minute, hour, name,
     * address, birthday). Keep it matched to UpdateGodLampRequestBody's constructor when either
     * side changes.
     */
    override fun requestGodLamp(name: String, birthday: String, hour: Int, minute: Int, city: String, area: String, address: String) =
        api.updateGodLamp(UpdateGodLampRequestBody(city, area, minute, hour, name, address, birthday)).map(UpdateGodLampMapper)

    /**
     * Same asset-query path as fetchGodLamp, with get_my_wish. The wish inside the Result may be
     * null.
     */
    override fun fetchWish(): Single<Result<GetMyWishResponseBody.Data.Wish?>> =
        api.getMyWish(graphQlBody("get_my_wish")).map(MyWishMapper)
            .map { it as Result<GetMyWishResponseBody.Data.Wish?> }

    /**
     * Always publishes, by delegating to postWish with isPublished true.
     */
    override fun sendWish(content: String): Single<Result<List<*>>> = postWish(content, true)

    /**
     * Sends exactly the same request as sendWish.
     */
    override fun postVotive(content: String): Single<Result<List<*>>> = postWish(content, true)

    /**
     * The body is a plain map with the keys content and is_published rather than a typed request
     * class.
     */
    override fun postWish(content: String, isPublished: Boolean): Single<Result<List<*>>> =
        api.updateMyWish(mapOf("content" to content, "is_published" to isPublished)).map(UpdateMyWishMapper)
            .map { it as Result<List<*>> }

    /**
     * Sends the same request as postWish with the same arguments.
     */
    override fun updateWish(content: String, isPublished: Boolean): Single<Result<List<*>>> =
        postWish(content, isPublished)

    /**
     * Mapped to a Result of String through DeleteMyWishMapper without a cast.
     */
    override fun deleteMyWish(): Single<Result<String>> = api.deleteMyWish().map(DeleteMyWishMapper)

    /**
     * Delegates to deleteMyWish.
     */
    override fun request(): Single<Result<String>> = deleteMyWish()

    override suspend fun getReturnWishes(): Result<List<GetReturnWishResponseBody>> =
        runCatching { api.getReturnWishes().unwrap() }

    /**
     * Sends the receipt string alone, in a map under the key receipt, then casts the mapped
     * result.
     */
    override fun verifyPurchase(receipt: String): Single<Result<BecomeMemberResponseBody.Data>> =
        api.becomeMember(mapOf("receipt" to receipt)).map(BecomeMemberMapper)
            .map { it as Result<BecomeMemberResponseBody.Data> }

    /**
     * Calls getMemberState and maps it through BecomeMemberWithoutReceiptMapper. The declared
     * Result type is Any, so callers must cast.
     */
    override fun fetchProducts(): Single<Result<Any>> = api.getMemberState().map(BecomeMemberWithoutReceiptMapper)

    /**
     * The new nick name is wrapped in ModifyNickNameRequestBody and unwrapped like the other REST
     * answers.
     */
    override suspend fun modifyNickName(nickName: String): Result<ModifyNickNameResponseBody> =
        runCatching { api.modifyNickName(ModifyNickNameRequestBody(nickName)).unwrap() }

    override suspend fun modifyHeadImage(headImagePath: String): Result<ModifyHeadImageResponse> = runCatching {
        val file = File(headImagePath)
        val part = MultipartBody.Part.createFormData("image", file.name, file.asRequestBody("image/*".toMediaType()))
        api.modifyHeadImage(part).unwrap()
    }

    /**
     * From here on every Apollo call ends in data(), so GraphQL errors or absent data become
     * failed Results.
     */
    override suspend fun getMessages(first: Int, after: String): Result<GetMessagesQuery.GetMessagesData> =
        apolloClient.query(GetMessagesQuery(first, after)).data()

    override suspend fun createPost(post: PostInputType): Result<CreatePostMutation.CreatePostMutationData> =
        apolloClient.mutation(CreatePostMutation(post)).data()

    /**
     * A null or false deletePost field both map to false.
     */
    override suspend fun deletePost(postId: String): Result<Boolean> =
        apolloClient.mutation(DeletePostMutation(postId)).data().map { it.deletePost == true }

    /**
     * A null or false deleteComment field both map to false.
     */
    override suspend fun deleteComment(commentId: String): Result<Boolean> =
        apolloClient.mutation(DeleteCommentMutation(commentId)).data().map { it.deleteComment == true }

    override suspend fun getLatestPosts(count: Int, boardId: String): Result<GetLatestPostsQuery.GetLatestPostsQueryData> =
        apolloClient.query(GetLatestPostsQuery(count, boardId)).data()

    override suspend fun getMyPosts(count: Int, boardId: String): Result<GetMyPostsQuery.GetMyPostsData> =
        apolloClient.query(GetMyPostsQuery(count, boardId)).data()

    override suspend fun getPopularPosts(count: Int): Result<GetPopularPostsQuery.GetPopularPostsData> =
        apolloClient.query(GetPopularPostsQuery(count)).data()

    /**
     * GetPostCommentQuery takes count before postId, unlike this method's parameter order.
     */
    override suspend fun getPostComments(postId: String, count: Int, after: String): Result<GetPostCommentQuery.GetPostCommentData> =
        apolloClient.query(GetPostCommentQuery(count, postId, after)).data()

    override suspend fun getPost(postId: String): Result<GetPostQuery.Data2> =
        apolloClient.query(GetPostQuery(postId)).data()

    override suspend fun likePost(postId: String): Result<LikePostMutation.Data2> =
        apolloClient.mutation(LikePostMutation(postId)).data()

    override suspend fun likeComment(commentId: String): Result<LikeCommentMutation.Data2> =
        apolloClient.mutation(LikeCommentMutation(commentId)).data()

    override suspend fun createComment(postId: String, message: String): Result<CreateCommentMutation.Data2> =
        apolloClient.mutation(CreateCommentMutation(postId, message)).data()

    /** A GraphQL request body whose query is the asset graphql/[name].graphql. */
    private fun graphQlBody(name: String): Map<String, Any> =
        mapOf("query" to assetManager.open("graphql/$name.graphql").bufferedReader().use { it.readText() })

    /** The operation's data; GraphQL errors or a missing data fail. */
    private suspend fun <D : Operation.Data> ApolloCall<D>.data(): Result<D> =
        runCatching { execute().dataAssertNoErrors }

    /** The body of a successful response; a 400 keeps its error body, other codes fail with HttpException. */
    private fun <T> Response<T>.unwrap(): T = when {
        // A success with a null body fails rather than returning null to the caller.
        isSuccessful -> body() ?: throw EmptyBodyException()
        code() == 400 -> throw TodoException(errorBody())
        else -> throw HttpException(this)
    }

    companion object {
        /**
         * Sent as the device field of every login request.
         */
        const val DEVICE = "android"
    }
}
