/*
 * Closed set of article screen states and results. Two data classes carry a success flag: one for
 * fetching a single article and one for deleting an article.
 */
package article

sealed class ArticleEvent {
    object ArticleCancel: ArticleEvent()
    object ArticleLoading: ArticleEvent()
    object ArticleRefresh: ArticleEvent()
    object ArticleError: ArticleEvent()
    object ArticleEmpty: ArticleEvent()
    object ArticleRetry: ArticleEvent()
    data class GetSingleArticleInfo(val isSuccess: Boolean): ArticleEvent()
    data class ArticleDeletedSuccess(val isSuccess: Boolean): ArticleEvent()
    object ArticleDeleting: ArticleEvent()
}
