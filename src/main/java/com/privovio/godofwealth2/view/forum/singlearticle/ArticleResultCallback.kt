/*
 * Returns the loaded article to the calling screen, then closes the single-article activity.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.app.Activity
import android.content.Intent
import article.ArticleInfo

class ArticleResultCallback(private val activity: SingleArticleActivity): (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        val returnIntent = Intent().apply {
            // Falls back to a default ArticleInfo while no article is loaded.
            putExtra("updated_article_info",
                activity.viewModel.article.value ?: ArticleInfo().copy())
        }
        // Set before finish so the result reaches the caller.
        activity.setResult(Activity.RESULT_OK, returnIntent)
        activity.finish()
    }
}
