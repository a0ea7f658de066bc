/*
 * Shows forum notices as cards in a RecyclerView list. Each row is bound from one ForumNoticeInfo:
 * the background marks the read state, the fan's avatar loads as a circle, and the title depends
 * on the notification type. The subtitle shows the message for comments, and the date comes from a
 * timestamp in seconds. Clicks are throttled and passed to the NoticeClickListener with the notice
 * and article ids.
 */
package com.privovio.godofwealth2.view.notification.forumnotice

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import article.ForumNoticeInfo
import article.ForumNoticeInfo.NotificationType
import com.bumptech.glide.Glide
import com.privovio.godofwealth2.R
import com.jakewharton.rxbinding4.view.clicks
import app.layout.ContentCardBinding
import java.util.concurrent.TimeUnit

class ForumNoticeAdapter(onItemClickListener: ForumNoticeFragment) : ListAdapter<ForumNoticeInfo, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Held only as the NoticeClickListener interface, so the adapter reaches the fragment through
     * onNoticeClick alone.
     */
    val itemClickListener: NoticeClickListener = onItemClickListener

    /**
     * Every row returns the same view type, so every holder is a ForumNoticeViewHolder, which the
     * cast in onBindViewHolder relies on.
     */
    override fun getItemViewType(position: Int): Int = R.layout.content_card

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ContentCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ForumNoticeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ForumNoticeViewHolder
        val item = getItem(position)
        // throttleFirst passes the first click and drops the rest within 300 ms. For example, taps
        // at 0, 100 and 350 ms give two callbacks.
        viewHolder.itemView.clicks().throttleFirst(300L, TimeUnit.MILLISECONDS).subscribe {
            // A holder already removed from the adapter reports NO_POSITION, and its click is
            // ignored.
            if (viewHolder.absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                // The row turns to the read colour at once, before the article opens. The ids come
                // from the item captured at bind time.
                viewHolder.rootLayout.setBackgroundColor(viewHolder.selectedColor)
                itemClickListener.onNoticeClick(item.notificationId, item.relatedArticleId)
            }
        }

        // Both branches set a colour, so a recycled row never keeps the previous item's read
        // state.
        when (item.isRead) {
            true -> viewHolder.rootLayout.setBackgroundColor(viewHolder.selectedColor)
            false -> viewHolder.rootLayout.setBackgroundColor(viewHolder.normalColor)
        }
        Glide.with(viewHolder.itemView).load(item.fanImageUrl).circleCrop().into(viewHolder.binding.icon)
        // Only COMMENT and LIKE get a title. Any other type gets an empty string, which also
        // clears recycled text.
        val description = when (item.notificationType) {
            NotificationType.COMMENT -> {
                "${item.fanNickname} 回覆了你在祈願集氣區的貼文："
            }
            NotificationType.LIKE -> {
                "${item.fanNickname} 幫你在祈願集氣區的文章集氣了！"
            }
            else -> ""
        }
        viewHolder.titleView.text = description
        // Only comments show the message. Other types clear the subtitle so recycled
        // rows show no stale text.
        val subtitle = if (item.notificationType == NotificationType.COMMENT) {
            item.notificationMessage
        } else {
            ""
        }
        viewHolder.subtitleView.text = subtitle
        // notifyTime is in seconds and is multiplied by 1000 because the formatter expects
        // milliseconds.
        viewHolder.dateView.text = viewHolder.dateFormat.format(item.notifyTime * 1000)
    }

    companion object {
        /**
         * Both checks use full equality, so an item with any changed field counts as a different
         * item and is removed and reinserted rather than updated in place.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ForumNoticeInfo>() {
            override fun areItemsTheSame(oldItem: ForumNoticeInfo, newItem: ForumNoticeInfo): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ForumNoticeInfo, newItem: ForumNoticeInfo): Boolean {
                return oldItem == newItem
            }
        }
    }
}
