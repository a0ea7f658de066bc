/*
 * Click listener for the tool icon that sends the bound item's postId to the adapter's listener
 * through showMoreTools.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.view.View
import article.ArticleInfo

class ToolImageClickListener(
    private val adapter: AuthorInfoAdapter,
    private val item: ArticleInfo
) : View.OnClickListener {

    override fun onClick(view: View) {
        adapter.listener.showMoreTools(item.postId)
    }
}
