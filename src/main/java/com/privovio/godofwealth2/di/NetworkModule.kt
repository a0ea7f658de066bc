/*
 * Koin module that wires the networking layer: the API cache, cookie and session stores, three
 * interceptors, two named OkHttp clients, a named Gson, the API interfaces, an Apollo client and
 * the remote repositories. Every entry is a single, so each object is built lazily on first lookup
 * and then shared. Each lambda passes its scope and parameters on to a definition object that does
 * the building.
 */
package com.privovio.godofwealth2.di

import auth.AuthHeaderInterceptor
import auth.SessionCookieInterceptor
import auth.SessionStore
import auth.UserIdCookieInterceptor
import app.cache.ApiCache
import app.remote.api.FortuneApi
import app.remote.api.FortuneResultApi
import app.remote.api.GodApi
import app.remote.api.LoginRepository
import app.remote.api.TaskBoardApi
import app.remote.api.TaskBoardResultApi
import app.storage.CookieStore
import com.apollographql.apollo3.ApolloClient
import com.google.gson.Gson
import okhttp3.OkHttpClient
import org.koin.core.qualifier.named
import org.koin.dsl.module

object NetworkModule {
        /**
         * Callers must pass this qualifier to get<OkHttpClient>() to receive the client built by
         * OkHttpClientDefinition2.
         */
        val okHttpQualifier = named("god_web_okhttp")
        val gsonQualifier = named("god_web_gson")

        /**
         * Names the second OkHttpClient, built by OkHttpClientDefinition with 30-second connect
         * and read timeouts.
         */
        val fortuneOkHttpQualifier = named("fortune_okhttp")

        val networkModule = module {

            single<ApiCache> {
                // The cast makes the result an ApiCache, and first resolution throws
                // ClassCastException if the factory returns another type.
                ApiCacheFactory.invoke(this, it) as ApiCache
            }

            single<CookieStore> {
                AndroidContextHolderFactory.invoke(this, it)
            }

            single<SessionStore> {
                ArticleRepositoryFactory.invoke(this, it)
            }

            single<SessionCookieInterceptor> {
                BookmarkRepositoryFactory.invoke(this, it)
            }

            single<UserIdCookieInterceptor> {
                ArticleRepositoryAltFactory.invoke(this, it)
            }

            single<AuthHeaderInterceptor> {
                ArticleRepositoryDefaultFactory.invoke(this, it)
            }

            // Both OkHttpClient singles can coexist only because each has its own qualifier.
            // Without one, they would register under the same key.
            single<OkHttpClient>(
                qualifier = okHttpQualifier
            ) {
                OkHttpClientDefinition2.invoke(this, it)
            }

            single<Gson>(
                qualifier = gsonQualifier
            ) {
                GsonDefinition.invoke(this, it)
            }

            single<OkHttpClient>(
                qualifier = fortuneOkHttpQualifier
            ) {
                OkHttpClientDefinition.invoke(this, it)
            }

            single<GodApi> {
                RetrofitServiceFactory.invoke(this, it)
            }

            single<FortuneApi> {
                RetrofitDataSourceFactory.invoke(this, it)
            }

            single<TaskBoardApi> {
                ApiServiceProvider.invoke(this, it)
            }

            single<ApolloClient> {
                ApolloClientFactory.invoke(this, it) as ApolloClient
            }

            single<LoginRepository> {
                RemoteGodOfWealthWebFactory.invoke(this, it) as LoginRepository
            }

            single<FortuneResultApi> {
                RemoteFortuneWebFactory.invoke(this, it) as FortuneResultApi
            }

            single<TaskBoardResultApi> {
                RemoteGodOfWealthLogWebFactory.invoke(this, it) as TaskBoardResultApi
            }

        }
    }
