/*
 * Declares the article actions a forum screen handles; EntireForumFragment implements them and
 * passes itself to ForumArticleAdapter.
 */
package com.privovio.godofwealth2.view.forum.entireforum

import article.ArticleInfo

interface EntireForumListener {
    /**
     * 分享文章
     */
    fun shareArticle(articleId: String)

    /**
     * 開啟文章外層打log
     */
    fun openArticleWithLog(articleInfo: ArticleInfo)

    /**
     * 刷新文章
     */
    fun refreshArticle(articleId: String)

    /**
     * 開啟文章，沒登入登入
     */
    fun openArticleIfLoggedIn(articleInfo: ArticleInfo)

    /**
     * 開啟更多工具
     */
    fun showMoreTools(articleId: String)
}
