/*
 * Shows donate notices in a RecyclerView with a single row layout. Each bind fills the row's
 * texts, formats its date and picks the background colour from the read flag. It also subscribes
 * to row clicks, keeping only the first click in any 300 ms window, and passes the current
 * position and bound item to onItemClick. DiffCallback compares whole items for both identity and
 * contents, so any field change makes DiffUtil treat the row as a different item.
 */
package com.privovio.godofwealth2.view.notification.donatenotice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.privovio.godofwealth2.R
import com.jakewharton.rxbinding4.view.clicks
import databinding.NoticeItemBinding
import java.util.Date
import java.util.concurrent.TimeUnit

class DonateNoticeAdapter :
    ListAdapter<DonateNoticeAdapter.NoticeItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Receives the row's adapter position at click time and the item bound to that row. While this
     * is null, clicks do nothing.
     */
    var onItemClick: ((Int, NoticeItem) -> Unit)? = null

    /**
     * Every position returns the layout id itself, so onCreateViewHolder only ever receives this
     * value.
     */
    override fun getItemViewType(position: Int): Int {
        return R.layout.notice_item
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.notice_item -> {
                NoticeViewHolder(
                    NoticeItemBinding.bind(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.notice_item, parent, false)
                    )
                )
            }
            else -> {
                // Reached only if getItemViewType returns some other value.
                throw IllegalArgumentException("未知類型")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val notice = getItem(position)
        when (holder) {
            is NoticeViewHolder -> {
                // Read once per bind, so a callback assigned later only reaches a row after that
                // row is bound again.
                val observerOnItemClick = onItemClick
                holder.itemView.clicks()
                    .throttleFirst(300, TimeUnit.MILLISECONDS)
                    .subscribe {
                        // The position is NO_POSITION once the holder is removed or while its
                        // position is not yet known, and the click is dropped then.
                        if (holder.adapterPosition != RecyclerView.NO_POSITION)
                            observerOnItemClick?.invoke(holder.adapterPosition, notice)
                    }

                // Read rows use dark61 and unread rows use white, both resolved lazily in the
                // holder.
                if (notice.isRead) {
                    holder.rootView.setBackgroundColor(holder.readColor)
                } else {
                    holder.rootView.setBackgroundColor(holder.unreadColor)
                }

                holder.titleView.text = notice.title
                holder.subtitleView.text = notice.subtitle
                holder.dateView.text = holder.dateFormat.format(notice.date)
            }
        }
    }

    data class NoticeItem(
        /**
         * 標題
         */
        val title: String,
        /**
         * 內文
         */
        val subtitle: String,
        /**
         * 連結
         */
        val contentUrl: String,
        /**
         * 日期
         */
        val date: Date,
        /**
         * 是否已讀取
         */
        val isRead: Boolean
    ) {
        override fun toString(): String =
            "Item(title=$title, subtitle=$subtitle, date=$date, contentUrl=$contentUrl, isRead=$isRead)"
    }

    class DiffCallback : DiffUtil.ItemCallback<NoticeItem>() {
        override fun areItemsTheSame(oldItem: NoticeItem, newItem: NoticeItem): Boolean {
            // Uses full data-class equality. For example, an item whose isRead flips from false to
            // true is no longer the same item, so DiffUtil removes the old row and inserts a new
            // one instead of updating it in place.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: NoticeItem, newItem: NoticeItem): Boolean {
            return oldItem == newItem
        }
    }

    companion object {
        /**
         * A single stateless callback instance shared by every adapter.
         */
        val DIFF_CALLBACK = DiffCallback()
    }
}
