/*
 * Declares the god-app server's endpoints for Retrofit in two styles: suspend functions returning
 * Response for sign-in, almanac, fortune, returned wishes and account edits, and RxJava Maybe or
 * Single for the lamp, wishes and membership. Because every call yields a Response rather than a
 * bare body, an HTTP error status arrives as a Response with that code and a null body instead of
 * an exception. Callers must check isSuccessful themselves. Three calls share the graphql path and
 * two share lunar/range, so the request body alone tells the server which operation is meant.
 */
package app.remote.api

import com.privovio.godofwealth2.repository.god.remote.api.becomemember.BecomeMemberResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.becomemember.BecomeMemberWithoutReceiptResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.deletemywish.DeleteMyWishResponseBody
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
import com.privovio.godofwealth2.repository.god.remote.api.updatemywish.UpdateMyWishResponseBody
import com.privovio.godofwealth2.repository.god.remote.graphql.getgodlamp.GetGodLampResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.updatelamp.UpdateGodLampRequestBody
import com.privovio.godofwealth2.repository.god.remote.api.updatelamp.UpdateGodLampResponseBody
import com.privovio.godofwealth2.repository.god.remote.graphql.getmywish.GetMyWishResponseBody
import io.reactivex.Maybe
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The god-app server's REST endpoints, and its GraphQL endpoint for the queries that are sent as
 * plain JSON ({"query": ..., "variables": ...}).
 */
interface GodApi {

    /**
     * A non-2xx status does not throw here; it shows up in the returned Response's code.
     */
    @POST("login")
    suspend fun login(@Body body: LoginRequestBody): Response<LoginResponseBody>

    @POST("lunar/day")
    suspend fun getLunarData(@Body body: GetLunarDataRequestBody): Response<GetLunarDataResponseBody>

    /**
     * Shares lunar/range with getLunarCalByRangeDateOnly; only the request body type differs, and
     * both return a list with one entry per day.
     */
    @POST("lunar/range")
    suspend fun getLunarCalByRange(@Body body: GetLunarCalByRangeRequestBody): Response<List<GetLunarDataResponseBody>>

    @POST("lunar/range")
    suspend fun getLunarCalByRangeDateOnly(@Body body: GetLunarCalByRangeDateOnlyRequestBody): Response<List<GetLunarDataResponseBody>>

    @GET("fortune/quotations")
    suspend fun getFortuneDailySentence(): Response<GetFortuneDailySentence>

    @GET("fortune/poem-number")
    suspend fun getFortunePoemNumber(): Response<GetFortunePoemNumberResponseBody>

    @POST("graphql")
    fun getGodLamp(@Body body: Map<String, @JvmSuppressWildcards Any>): Maybe<Response<GetGodLampResponseBody>>

    @POST("god-lamp")
    fun updateGodLamp(@Body body: UpdateGodLampRequestBody): Single<Response<UpdateGodLampResponseBody>>

    /**
     * Same graphql path as getGodLamp; which query runs depends only on the map's contents.
     */
    @POST("graphql")
    fun getMyWish(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<GetMyWishResponseBody>>

    /**
     * The body is an untyped map, so its keys and value types are not checked at compile time.
     */
    @POST("wishes")
    fun updateMyWish(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<UpdateMyWishResponseBody>>

    /**
     * Sends no body; the server picks the wish to delete from the authenticated user.
     */
    @DELETE("wishes/mine")
    fun deleteMyWish(): Single<Response<DeleteMyWishResponseBody>>

    @GET("wishes/returned")
    suspend fun getReturnWishes(): Response<List<GetReturnWishResponseBody>>

    /**
     * Same path as getMemberState: POST sends the purchase map, while GET only reads the state.
     */
    @POST("member/purchase")
    fun becomeMember(@Body body: Map<String, @JvmSuppressWildcards Any>): Single<Response<BecomeMemberResponseBody>>

    @GET("member/purchase")
    fun getMemberState(): Single<Response<BecomeMemberWithoutReceiptResponseBody>>

    @POST("member/nickname")
    suspend fun modifyNickName(@Body body: ModifyNickNameRequestBody): Response<ModifyNickNameResponseBody>

    @Multipart
    @POST("member/head-image")
    suspend fun modifyHeadImage(@Part image: MultipartBody.Part): Response<ModifyHeadImageResponse>
}
