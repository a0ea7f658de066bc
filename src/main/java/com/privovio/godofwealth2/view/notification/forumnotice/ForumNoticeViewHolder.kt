/*
 * Holds the views of one notice card and the values used when binding it. These are a "yyyy.MM.dd"
 * date format with the Taiwan locale and the normal and selected background colours. All three are
 * created lazily, from the item view's context, on first use.
 */
package com.privovio.godofwealth2.view.notification.forumnotice

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.godofwealth2.R
import app.layout.ContentCardBinding
import java.text.SimpleDateFormat
import java.util.Locale

class ForumNoticeViewHolder(val binding: ContentCardBinding) : RecyclerView.ViewHolder(binding.root) {

    val dateFormat by lazy {
        SimpleDateFormat("yyyy.MM.dd", Locale.TAIWAN)
    }
    val normalColor by lazy {
        ContextCompat.getColor(itemView.context, R.color.white)
    }
    val selectedColor by lazy {
        ContextCompat.getColor(itemView.context, R.color.whiteFour)
    }
    val rootLayout = binding.layoutItem
    val titleView = binding.title
    val subtitleView = binding.value1
    val dateView = binding.value2

    companion object {
        const val defaultIndex = 0
    }
}
