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
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.backend2.base.model.setting.backend.BackendSetting
import com.privovio.backend2.base.model.setting.backend.localdatasource.BackendSettingLocalDataSource
import com.privovio.backend2.base.model.setting.jwt.JwtSetting
import com.privovio.backend2.base.model.setting.jwt.localdatasource.JwtSettingLocalDataSource
import com.privovio.godofwealth2.model.usecase.ForumUseCase
import com.privovio.godofwealth2.respository.god.remote.RemoteGodOfWealthWeb
import com.privovio.loginlibrary.util.LoginPreferences
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testsupport.LocalServer

/**
 * The forum's list jobs through its view model, use case and GraphQL client, against a board that the
 * test's server keeps: each created post is stored and listed newest first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForumViewModelTest {
    @get:Rule
    val server = LocalServer()

    private val board = mutableListOf<JsonObject>()

    private fun post(id: String, content: String) = JsonObject().apply {
        addProperty("id", id)
        addProperty("content", content)
        addProperty("created_at", 0)
        addProperty("anonymous", false)
    }

    private fun viewModel(): ForumViewModel {
        server.start("/graphql") { _, body ->
            val request = JsonParser.parseString(body).asJsonObject
            val data = when (request["operationName"].asString) {
                "CreatePost" -> {
                    val content = request["variables"].asJsonObject["post"].asJsonObject["content"].asString
                    mapOf("create_or_update_post" to post("p${board.size + 1}", content).also { board.add(0, it) })
                }
                "GetLatestPosts" -> mapOf("get_board" to mapOf("name" to "forum", "id" to "forum", "posts" to mapOf(
                    "totalCount" to board.size, "edges" to board.map { mapOf("cursor" to it["id"].asString, "node" to it) })))
                else -> null
            }
            200 to Gson().toJson(mapOf("data" to data))
        }
        val context: Context = RuntimeEnvironment.getApplication()
        val web = RemoteGodOfWealthWeb(
            context.assets, server.retrofit.create(GodApi::class.java),
            ApolloClient.Builder().serverUrl(server.url + "graphql").build(), Gson()
        )
        val user = UserPreferences(
            LoginPreferences.getInstance(context),
            Setting(BackendSetting(BackendSettingLocalDataSource(context)), JwtSetting(JwtSettingLocalDataSource(context))),
            SessionStore(ApiCache(), CookieStore(context)),
            PreferencesWrapper(context.getSharedPreferences("user", Context.MODE_PRIVATE))
        )
        return ForumViewModel(
            ForumUseCase(web, SeekPreferences(context.getSharedPreferences("seek", Context.MODE_PRIVATE))),
            ForumBannerStore(FirebaseRemoteConfig.getInstance(), Gson()),
            user
        )
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun latestPostsAreListedFromTheBoard() {
        board += post("p2", "second")
        board += post("p1", "first")
        val forum = viewModel()

        forum.loadLatestArticles(true)
        waitFor { forum.viewState.value == ArticleEvent.ArticleRefresh }

        assertEquals(listOf("second", "first"), forum.hotArticles.value!!.map { it.content })
        assertEquals("剛剛", forum.hotArticles.value!![0].timeInterval)
    }

    @Test
    fun aNewPostGoesToTheServerAndHeadsTheLists() {
        val forum = viewModel()

        forum.createArticle("my wish")
        waitFor { forum.myArticles.value.orEmpty().isNotEmpty() }

        assertEquals("my wish", board.single()["content"].asString)
        assertEquals(listOf("p1"), forum.myArticles.value!!.map { it.postId })
        assertEquals(listOf("my wish"), forum.hotArticles.value!!.map { it.content })
    }
}
