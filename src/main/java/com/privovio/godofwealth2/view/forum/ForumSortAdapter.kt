/*
 * Shows a list of ArticleAction values as sort-header rows, each inflated from forum_sort_item.
 * LikeAction shows the like-sort label and hides the go-latest link. UnlikeAction shows the
 * date-sort label and an underlined go-latest link. Every bind subscribes a throttled click
 * handler on that link, which calls the optional onBottomReached callback and logs a BOTTOM sort
 * switch.
 */
package com.privovio.godofwealth2.view.forum

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import article.ArticleAction
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.ConsumerAdapter
import com.privovio.godofwealth2.model.userlog.UserLogger
import app.forum.event.WishSortSwitchEvent
import com.jakewharton.rxbinding3.view.clicks
import com.privovio.godofwealth2.utils.throttleClicks

class ForumSortAdapter(val onBottomReached: (() -> Unit)?) : ListAdapter<ArticleAction, SortViewHolder>(
    DIFF_CALLBACK
) {

    companion object {
        /**
         * Both checks use equality, so a row is kept only when its action is equal. For example,
         * replacing [LikeAction] with [UnlikeAction] fails areItemsTheSame, which gives a removal
         * plus an insertion instead of an in-place rebind.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ArticleAction>() {
            override fun areItemsTheSame(oldItem: ArticleAction, newItem: ArticleAction): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ArticleAction, newItem: ArticleAction): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        val item = getItem(position)
        // Views are looked up by id on each bind because SortViewHolder caches none. Any other
        // action leaves the label and link visibility as the recycled view last had them.
        if (item == ArticleAction.LikeAction) {
            holder.itemView.findViewById<TextView>(R.id.sort_textView).text =
                holder.itemView.context.getString(R.string.go_latest_view_like_sort)
            holder.itemView.findViewById<View>(R.id.go_latest_sort_textView).visibility = View.GONE
        } else if (item == ArticleAction.UnlikeAction) {
            holder.itemView.findViewById<TextView>(R.id.sort_textView).text =
                holder.itemView.context.getString(R.string.go_latest_view_date_sort)
            holder.itemView.findViewById<View>(R.id.go_latest_sort_textView).visibility = View.VISIBLE
            // Adds the underline flag to the existing paint flags without clearing the others.
            holder.itemView.findViewById<TextView>(R.id.go_latest_sort_textView)
                .apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        }
        holder.itemView.findViewById<View>(R.id.go_latest_sort_textView)
            .clicks()
            .throttleClicks()
            .subscribe(ConsumerAdapter(3) {
                onBottomReached?.invoke()
                UserLogger.logWishSortSwitch(WishSortSwitchEvent.SortType.BOTTOM)
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val l = LayoutInflater.from(parent.context)
        return SortViewHolder(l.inflate(R.layout.forum_sort_item, parent, false))
    }
}
