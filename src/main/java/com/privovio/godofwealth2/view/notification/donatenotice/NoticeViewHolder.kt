/*
 * Holds one notice row's views, which the adapter reads and writes during bind. It also keeps
 * lazily created helpers for that row: a date formatter and the read and unread background
 * colours. The colours are resolved from the row's own context on first use.
 */
package com.privovio.godofwealth2.view.notification.donatenotice

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.privovio.godofwealth2.R
import databinding.NoticeItemBinding
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 通知頁面
 */
class NoticeViewHolder(val binding: NoticeItemBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Created on first bind and reused by this holder. It gives a four-digit year with a
     * zero-padded month and day, separated by dots.
     */
    val dateFormat: SimpleDateFormat by lazy {
        SimpleDateFormat(
            "yyyy.MM.dd", Locale.TAIWAN
        )
    }

    val unreadColor by lazy {
        ContextCompat.getColor(
            binding.root.context, R.color.white
        )
    }
    val readColor by lazy { ContextCompat.getColor(binding.root.context, R.color.dark61) }
    val rootView = binding.rootConstraintLayout
    val titleView = binding.titleTextView
    val subtitleView = binding.subtitleTextView
    val dateView = binding.dateTextView
}
