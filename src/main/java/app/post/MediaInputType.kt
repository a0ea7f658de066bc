/*
 * Media entry for a post; link and type both default to null.
 */
package app.post

data class MediaInputType(
    /** 圖片網址 */
    val link: String? = null,
    /** 圖片類型 */
    val type: String? = null
)
