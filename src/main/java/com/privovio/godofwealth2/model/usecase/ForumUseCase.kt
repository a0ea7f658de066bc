/*
 * Forwards forum actions (creating, listing, liking, replying to and deleting posts and comments)
 * to LoginRepository and returns each call's Result unchanged. Writes, deletes, likes, comment
 * listing and single-post fetches switch to the IO dispatcher with withContext. The latest, own
 * and popular listings call the repository on the caller's context. List sizes are fixed here
 * rather than passed in by callers.
 */
package com.privovio.godofwealth2.model.usecase

import com.apollographql.apollo3.api.Optional
import com.privovio.godofwealth2.CreateCommentMutation
import com.privovio.godofwealth2.CreatePostMutation
import com.privovio.godofwealth2.GetLatestPostsQuery
import com.privovio.godofwealth2.GetMyPostsQuery
import com.privovio.godofwealth2.GetPopularPostsQuery
import com.privovio.godofwealth2.GetPostCommentQuery
import com.privovio.godofwealth2.GetPostQuery
import com.privovio.godofwealth2.LikeCommentMutation
import com.privovio.godofwealth2.LikePostMutation
import app.post.PostInputType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs.SeekPreferences
import app.remote.api.LoginRepository

class ForumUseCase(
    private val loginRepository: LoginRepository,
    private val seekPreferences: SeekPreferences
) {
    /**
     * Shared by every method that uses withContext, so their repository calls run on the IO pool
     * and the caller suspends until the Result is back.
     */
    private val dispatcher: CoroutineContext = Dispatchers.IO

    /**
     * The time of day, as HHmm, that MainViewModel compares with the forum's hint times.
     */
    val forumNotificationTime: String
        get() = SimpleDateFormat("HHmm", Locale.US).format(Date())

    companion object {
        // Only getReplyList reads this constant; the latest and own post listings pass a literal
        // 25, so changing it alters only the comment page size.
        const val DEFAULT_COUNT = 25
    }

    suspend fun createArticle(
        content: String
    ): Result<CreatePostMutation.CreatePostMutationData> = withContext(dispatcher) {
        // Posts always go to this fixed board and are never anonymous.
        loginRepository.createPost(
            PostInputType(
                anonymous = Optional.Present(false),
                boardId = Optional.Present("609a4736b03324f05f5066a6"),
                content = content,
            )
        )
    }

    /**
     * The Boolean inside the Result comes straight from the repository; this method adds no check
     * of its own.
     */
    suspend fun deleteArticle(
        articleId: String
    ): Result<Boolean> = withContext(dispatcher) {
        loginRepository.deletePost(articleId)
    }

    suspend fun deleteComment(
        commentId: String,
    ): Result<Boolean> = withContext(dispatcher) {
        loginRepository.deleteComment(commentId)
    }

    /**
     * Runs on whatever context the caller uses, since it has no withContext, and always requests
     * 25 posts for the given board.
     */
    suspend fun getLatestArticle(
        boardId: String
    ): Result<GetLatestPostsQuery.GetLatestPostsQueryData> =
        loginRepository.getLatestPosts(count = 25, boardId = boardId)


    suspend fun getMyArticles(
        boardId: String
    ) : Result<GetMyPostsQuery.GetMyPostsData> =
        loginRepository.getMyPosts(count = 25, boardId)


    /**
     * Takes no board id and asks for 100 posts, four times the size of the other listings.
     */
    suspend fun getPopularArticle(
    ): Result<GetPopularPostsQuery.GetPopularPostsData> =
        loginRepository.getPopularPosts(count = 100)


    suspend fun getReplyList(
        articleId: String,
        baseArticleId: String,
    ): Result<GetPostCommentQuery.GetPostCommentData> = withContext(dispatcher) {
        // The arguments are positional: article id, then the page size of 25, then the base
        // article id; swapping the two ids would query the wrong post.
        loginRepository.getPostComments(
            articleId,
            DEFAULT_COUNT,
            baseArticleId
        )
    }

    suspend fun getSingleArticle(
        articleId: String,
    ): Result<GetPostQuery.Data2> = withContext(dispatcher) {
        loginRepository.getPost(articleId)
    }

    suspend fun likeArticle(
        articleId: String
    ): Result<LikePostMutation.Data2> = withContext(dispatcher) {
        loginRepository.likePost(articleId)
    }

    suspend fun likeComment(
        commentId: String,
    ): Result<LikeCommentMutation.Data2> = withContext(dispatcher) {
        loginRepository.likeComment(commentId)
    }

    /**
     * The comment is attached to articleId; replying to a comment rather than a post is not
     * offered here.
     */
    suspend fun replyArticle(
        articleId: String,
        content: String
    ): Result<CreateCommentMutation.Data2> = withContext(dispatcher) {
        loginRepository.createComment(articleId, content)
    }
}
