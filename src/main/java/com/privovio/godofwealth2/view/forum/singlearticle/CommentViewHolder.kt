/*
 * Wraps a comment row binding and carries the like-count colors the adapter picks between by
 * isLiked.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import app.layout.CommentItemBinding

class CommentViewHolder(
    val binding: CommentItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    val highlightColor = Color.rgb(241, 184, 51)
    val defaultColor = Color.rgb(101, 101, 101)
}
