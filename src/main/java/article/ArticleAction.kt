/*
 * Closed set of two actions: liking and unliking an article.
 */
package article

sealed class ArticleAction {
    object LikeAction : ArticleAction()
    object UnlikeAction : ArticleAction()
}
