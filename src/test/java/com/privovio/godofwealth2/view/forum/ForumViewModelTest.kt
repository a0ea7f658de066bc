/*
 * Drives ForumViewModel against a StubServer. The use case's Apollo client sends GraphQL to the
 * server's social/graphql endpoint with a bearer token that the test registers for a new member,
 * and its Retrofit client points at the server root. Posts are made either through the use case or
 * through the view model. The lists are then read from the view model's LiveData once waitFor sees
 * the expected state. The second test also reads the member's posts back through the use case,
 * which shows the post reached the server.
 */
package com.privovio.godofwealth2.view.forum

import android.app.Application
import android.content.Context
import android.os.Looper
import app.account.PreferencesWrapper
import app.account.UserPreferences
import app.cache.ApiCache
import app.prefs.SeekPreferences
import app.remote.api.GodApi
import app.remoteconfig.ForumBannerStore
import app.storage.CookieStore
import article.ArticleEvent
import auth.SessionStore
import com.apollographql.apollo3.ApolloClient
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.respository.god.remote.RemoteGodOfWealthWeb
import com.privovio.loginlibrary.util.LoginPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer

/**
 * The forum's list jobs through its view model, use case and GraphQL client, against stubs/server's
 * social endpoint, as a signed-in member.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForumViewModelTest {
    @get:Rule
    val server = StubServer()

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Lazy, so it is built inside a test after the rule has set up the server. The view model and
     * the direct calls in that test share it.
     */
    private val useCase by lazy {
        // Registers the token that the Apollo client sends, so every GraphQL request acts as this
        // new member.
        server.newMember().accessTokens += "member-token"
        val apollo = ApolloClient.Builder().serverUrl(server.url + "social/graphql")
            .addHttpHeader("Authorization", "Bearer member-token").build()
        // The Retrofit client has no call adapter beyond the defaults and uses the same server
        // root.
        val api = Retrofit.Builder().baseUrl(server.url).addConverterFactory(GsonConverterFactory.create()).build()
        ForumUseCase(
            RemoteGodOfWealthWeb(context.assets, api.create(GodApi::class.java), apollo, Gson()),
            SeekPreferences(context.getSharedPreferences("seek", Context.MODE_PRIVATE))
        )
    }

    /**
     * Each call builds a new view model over the same use case. Its UserPreferences uses a
     * separate "user" file.
     */
    private fun viewModel() = ForumViewModel(
        useCase,
        ForumBannerStore(FirebaseRemoteConfig.getInstance(), Gson()),
        UserPreferences(
            LoginPreferences.getInstance(context),
            Setting(BackendSetting(BackendSettingLocalDataSource(context)), JwtSetting(JwtSettingLocalDataSource(context))),
            SessionStore(ApiCache(), CookieStore(context)),
            PreferencesWrapper(context.getSharedPreferences("user", Context.MODE_PRIVATE))
        )
    )

    /**
     * Polls up to 250 times, 20 ms apart, for about 5 seconds in all, idling the main looper
     * before each check. It returns without failing on a timeout.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun latestPostsAreListedNewestFirst() {
        // Both posts exist before the view model does, and the first one is created first.
        runBlocking {
            useCase.createArticle("first")
            useCase.createArticle("second")
        }
        val forum = viewModel()

        forum.loadLatestArticles(true)
        // ArticleRefresh is the view state that marks the finished load.
        waitFor { forum.viewState.value == ArticleEvent.ArticleRefresh }

        // The latest list is delivered in hotArticles, with the newest post first.
        assertEquals(listOf("second", "first"), forum.hotArticles.value!!.map { it.content })
        // The post is flagged as the member's own, because the same token created it.
        assertEquals(true, forum.hotArticles.value!![0].isMyArticle)
    }

    @Test
    fun aNewPostGoesToTheServerAndHeadsTheLists() {
        val forum = viewModel()

        forum.createArticle("my wish")
        // Waits until the view model's own list shows the new post.
        waitFor { forum.myArticles.value.orEmpty().isNotEmpty() }

        assertEquals(listOf("my wish"), forum.myArticles.value!!.map { it.content })
        // Reads the member's posts from the server through the use case. Each edge of myPosts
        // holds one post as its node.
        val listed = runBlocking { useCase.getMyArticles("") }.getOrThrow().board!!.myPosts!!.edges!!
        assertEquals(listOf("my wish"), listed.map { it!!.node!!.content })
    }
}
