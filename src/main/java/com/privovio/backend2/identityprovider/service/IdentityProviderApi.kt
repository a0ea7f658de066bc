package com.privovio.backend2.identityprovider.service

import com.privovio.backend2.identityprovider.service.api.gettoken.GetTokenResponseBodyWithError
import com.privovio.backend2.identityprovider.service.api.islatest.IsLatestResponseBodyWithError
import com.privovio.backend2.identityprovider.service.api.revoke.RevokeResponseBodyWithError
import annotations.ApiMarker
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Handle all identity provider apis.
 */
internal interface IdentityProviderApi {

    /* Revoke token. */
    @ApiMarker
    @FormUrlEncoded
    @POST
    suspend fun revokeToken(
        @Url url: String,
        @Header("Authorization") accessToken: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("token") token: String,
        @Field("token_type_hint") tokenType: String
    ): Response<RevokeResponseBodyWithError>

    /* Check whether the access token is the latest one. */
    @ApiMarker
    @GET
    suspend fun isLatest(
        @Url url: String,
        @Header("Authorization") accessToken: String
    ): Response<IsLatestResponseBodyWithError>

    /* Gets identity token. */
    @ApiMarker
    @FormUrlEncoded
    @POST
    suspend fun getToken(
        @Url url: String,
        @Header("x-cmapi-trace-context") xApiLog: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("scope") scope: String? = null,
        @Field("client_secret") clientSecret: String? = null,
        @Field("account") account: String? = null,
        @Field("hashed_password") hashedPassword: String? = null,
        @Field("token") providerToken: String? = null,
        @Field("provider") provider: String? = null,
        @Field("login_method") loginMethod: String? = null,
        @Field("code") code: String? = null,
        @Field("redirect_uri") redirectUri: String? = null,
        @Field("refresh_token") refreshToken: String? = null,
        @Field("code_verifier") codeVerifier: String? = null
    ): Response<GetTokenResponseBodyWithError>
}
