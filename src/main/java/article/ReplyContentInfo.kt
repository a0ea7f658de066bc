package article

/**
 * 评论数据实体类
 */
data class ReplyContentInfo(
    val postId: String = "",
    val articleId: Long = 0L,
    val authorImage: String = "",
    val authorName: String = "",
    val content: String = "",
    val createTime: Long = 0,
    val isMyArticle: Boolean = false,
    val timeInterval: String = "",
    val isLiked: Boolean = false,
    val likeCount: Int = 0,
)
