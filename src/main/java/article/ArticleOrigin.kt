/*
 * Lists the four places an article can be opened from.
 */
package article

enum class ArticleOrigin {
    FROM_BROADCAST,
    FROM_DYNAMIC_LINKS,
    FROM_SINGLE_ARTICLE_PAGE,
    FROM_TOP_BANNER,
}
