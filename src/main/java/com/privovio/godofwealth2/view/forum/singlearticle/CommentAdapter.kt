/*
 * Shows a list of reply items in a RecyclerView, diffing each submitted list with DIFF_CALLBACK.
 * Each row gets a CommentViewHolder, and binding fills author, text, time and like count. It
 * colors the like count by isLiked and shows the tool icon only when isMyArticle is true. Clicks
 * leave through listener, which is the SingleArticleActivity passed in, seen as a
 * CommentActionListener.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import article.ReplyContentInfo
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.utils.visible
import com.bumptech.glide.Glide
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.search.AlmanacClickListener
import app.layout.CommentItemBinding

class CommentAdapter(
    itemReplyClickedListener: SingleArticleActivity
) : ListAdapter<ReplyContentInfo, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The constructor takes the activity itself, so that activity must implement
     * CommentActionListener for this assignment to compile.
     */
    val listener: CommentActionListener = itemReplyClickedListener

    companion object {
        @JvmField
        val DIFF_CALLBACK: DiffUtil.ItemCallback<ReplyContentInfo> =
            object : DiffUtil.ItemCallback<ReplyContentInfo>() {
                override fun areItemsTheSame(
                    oldItem: ReplyContentInfo,
                    newItem: ReplyContentInfo
                ): Boolean {
                    // Two items count as the same row when their articleId values match, so
                    // replies sharing an articleId are compared by content rather than treated as
                    // distinct rows.
                    return oldItem.articleId == newItem.articleId
                }

                override fun areContentsTheSame(
                    oldItem: ReplyContentInfo,
                    newItem: ReplyContentInfo
                ): Boolean {
                    // Any difference reported by ReplyContentInfo's equals makes the row rebind.
                    return oldItem == newItem
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CommentViewHolder(
            CommentItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CommentViewHolder
        val item = getItem(position)

        viewHolder.binding.apply {
            authorId.text = item.authorName
            content.text = item.content
            timeInterval.text = item.timeInterval

            //=====Like=====
            likeCount.text = item.likeCount.toString()
            // Text color and trailing drawable change together, so a recycled row never keeps the
            // other state's icon.
            if (item.isLiked) {
                likeCount.setTextColor(viewHolder.highlightColor)
                likeCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_like_yellow, 0)
            } else {
                likeCount.setTextColor(viewHolder.defaultColor)
                likeCount.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_like_gray, 0)
            }

            // Both branches set visibility, since a recycled holder would otherwise keep the
            // previous row's tool icon state.
            if (item.isMyArticle) {
                toolImageView.visibility = View.VISIBLE
            } else {
                toolImageView.gone()
            }
            Glide.with(viewHolder.itemView).load(item.authorImage).circleCrop().into(profileImage)
        }

        //Tool image onClick.
        viewHolder.itemView.findViewById<ImageView>(R.id.toolImageView)
            .setOnClickListener(AlmanacClickListener(1, this, item))

        // Tapping the like count builds an ItemActionClickListener of type 0, which calls the
        // listener's onCommentReply with this item's postId.
        viewHolder.itemView.findViewById<TextView>(R.id.likeCount)
            .setOnClickListener(ItemActionClickListener(0, this, item))
    }
}
