package app.post

import com.apollographql.apollo3.api.Optional

/** 發布新貼文 */
data class PostInputType(
    /** 貼文編號 */
    val id: Optional<String> = Optional.Absent,

    /** 社團 Id */
    val boardId: Optional<String>,

    /** 貼文內容 */
    val content: kotlin.String,

    /** 轉發貼文 */
    val repost: Optional<kotlin.String> = Optional.Absent,

    /** 標題 */
    val title: Optional<kotlin.String> = Optional.Absent,

    /** 是否匿名 */
    val anonymous: Optional<kotlin.Boolean>,

    /** 圖片列表 */
    val medias: Optional<kotlin.collections.List<MediaInputType>> = Optional.Absent,
)
