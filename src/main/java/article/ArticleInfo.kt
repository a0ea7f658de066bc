package article

import java.io.Serializable

/**
 * 文章数据实体类
 */
data class ArticleInfo(
    val postId: String = "",
    val articleId: Long = 0L,
    val content: String = "",
    val authorImage: String = "",
    val authorName: String = "",
    val likeCount: Int = 0,
    var isLike: Boolean = false,
    val createTime: Long = 0,
    val replyCount: Int = 0,
    val isMyArticle: Boolean = false,
    val timeInterval: String = "",
): Serializable
