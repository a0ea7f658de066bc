/*
 * Callback for a comment row's actions, each given the comment's id.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

interface CommentActionListener {
    fun onCommentReply(commentId: String)
    fun onCommentAction(commentId: String)
}
