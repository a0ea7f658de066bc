/*
 * Shows each article of the single-article screen as one list row: author picture and name, like,
 * reply and time figures, the content, and the like, comment, share and tool buttons. ListAdapter
 * diffs submitted lists through ItemDiffCallback. onCreateViewHolder inflates one layout into an
 * AnimatedViewHolder, and onBindViewHolder fills it and wires each button to the
 * EntireForumListener, ItemIdAction or ToolImageClickListener. The like button reads the loggedIn
 * field, which the owner sets; while it is null a tap does nothing. The like animation runs in the
 * adapter's MainScope and asks the listener to refresh the article afterwards.
 */
package com.privovio.godofwealth2.view.forum.singlearticle

import android.animation.AnimatorSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import article.ArticleInfo
import com.bumptech.glide.Glide
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumListener
import app.layout.ArticleItemBinding
import kotlinx.coroutines.MainScope
import com.jakewharton.rxbinding3.view.clicks
import com.privovio.godofwealth2.utils.throttleClicks
import com.privovio.godofwealth2.utils.visible
import com.privovio.godofwealth2.utils.gone
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 單一文章頁作者資訊的 Adapter
 * */
class AuthorInfoAdapter(itemClickedListener: SingleArticleActivity) :
    ListAdapter<ArticleInfo, RecyclerView.ViewHolder>(ItemDiffCallback) {

    /**
     * Comes from the activity passed in, so that activity also acts as the EntireForumListener;
     * ToolImageClickListener reads it through the adapter.
     */
    val listener: EntireForumListener = itemClickedListener

    /**
     * 尚未設定登入狀態時為 null
     * 依此決定愛心點擊的動作, 登入為true, 未登入為false
     * */
    var loggedIn: Boolean? = null

    /**
     * Sets every view of the row from the item at position and subscribes all click handlers again
     * on each bind, so a recycled row acts on the item it now shows and not on the one it held
     * before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns AnimatedViewHolder.
        val animatedHolder = holder as AnimatedViewHolder
        val data = getItem(position)
        // Glide is tied to the row view; centerCrop then circleCrop fill the frame and clip the
        // author image to a circle.
        Glide.with(holder.itemView)
            .load(data.authorImage)
            .centerCrop()
            .circleCrop()
            .into(animatedHolder.binding.authorImageView)

        animatedHolder.binding.authorNameTextView.text = data.authorName
        // The bar takes the raw likeCount, so how full it looks depends on the bar's maximum in
        // the layout.
        animatedHolder.binding.likeProgressBar.progress = data.likeCount
        animatedHolder.binding.replyCountTextView.text =
            holder.itemView.context.getString(R.string.replies, data.replyCount)
        animatedHolder.binding.replyLabelTextView.text = holder.itemView.context.getString(R.string.leave_a_reply, data.replyCount)
        animatedHolder.binding.timeTextView.text = data.timeInterval
        animatedHolder.binding.contentTextView.text = data.content

        // The blessing text shows only when there are no replies: replyCount 0 shows it, 3 hides
        // it.
        if (data.replyCount > 0) animatedHolder.binding.blessingContentTextView.visibility = View.GONE
        else animatedHolder.binding.blessingContentTextView.visibility = View.VISIBLE

        // The tool icon is shown only on the user's own article; both branches must set it because
        // rows are reused.
        if (data.isMyArticle){
            animatedHolder.binding.toolImageView.visibility = View.VISIBLE
        }else{
            animatedHolder.binding.toolImageView.gone()
        }

        //認養篩選
        val likeCount = data.likeCount
        // More than 100 likes swaps the count for the doing_employ text: 100 shows fans_count with
        // 100, while 101 shows doing_employ.
        if (likeCount > 100) {
            animatedHolder.binding.likeCountTextView.text =
                holder.itemView.context.getString(R.string.doing_employ)
        } else {
            animatedHolder.binding.likeCountTextView.text =
                holder.itemView.context.getString(R.string.fans_count, data.likeCount)
        }

        //按讚率設定顏色
        val likeRateStringColor: Int = animatedHolder.grayColor
        // Above 50 likes the rate text turns white, and at 50 or below it is gray; both branches
        // show the same like_bar_rate text, and only the color differs.
        if (data.likeCount > 50) {
            animatedHolder.binding.likeRateTextView.setTextColor(animatedHolder.whiteColor)
            animatedHolder.binding.likeRateTextView.text =
                holder.itemView.context.getString(R.string.like_bar_rate, data.likeCount)
        } else {
            animatedHolder.binding.likeRateTextView.setTextColor(likeRateStringColor)
            animatedHolder.binding.likeRateTextView.text =
                holder.itemView.context.getString(R.string.like_bar_rate, data.likeCount)
        }

        //按讚與否設定
        if (data.isLike) {
            // A liked item gets the gold heart, the loved label and gold text; otherwise the row
            // gets the plain heart and a gray label, the same gray as the rate text.
            animatedHolder.binding.loveIconImageView.setImageResource(R.drawable.heart_gold)
            animatedHolder.binding.loveTextView.text =
                holder.itemView.context.getString(R.string.loved)
            animatedHolder.binding.loveTextView.setTextColor(animatedHolder.goldColor)
        } else {
            animatedHolder.binding.loveIconImageView.setImageResource(R.drawable.heart)
            animatedHolder.binding.loveTextView.text =
                holder.itemView.context.getString(R.string.love)
            animatedHolder.binding.loveTextView.setTextColor(likeRateStringColor)
        }

        //進入此單一文章畫面
        holder.itemView.findViewById<TextView>(R.id.post_content_textView)
            .clicks()
            .throttleClicks()
            .subscribe { listener.openArticleWithLog(data) }

        // With loggedIn true and an unliked item, a tap plays the animation and marks the row
        // liked on screen. With loggedIn false, it calls refreshArticle with an empty id. An
        // already liked item or a null loggedIn does nothing.
        holder.itemView.findViewById<LinearLayout>(R.id.love_icon_linearLayout)
            .clicks()
            .throttleClicks()
            .subscribe {
                if (loggedIn == true){
                    if (!data.isLike){
                        // MainScope runs this on the main thread, where the view calls must
                        // happen, and lets the delay below suspend without blocking it.
                        scope.launch {
                        animatedHolder.binding.move1LoveIconImageView.visible()
                        animatedHolder.binding.move2LoveIconImageView.visible()
                        animatedHolder.binding.move3LoveIconImageView.visible()

                        // Each call returns a list whose first six entries are used below; the two
                        // numbers differ for each icon, so every heart gets its own values.
                        val animatorList1 = animatedHolder.createAnimators(
                            animatedHolder.binding.move1LoveIconImageView,
                            300F,
                            -280F
                        )
                        val animatorList2 = animatedHolder.createAnimators(
                            animatedHolder.binding.move2LoveIconImageView,
                            450F,
                            -280F
                        )
                        val animatorList3 = animatedHolder.createAnimators(
                            animatedHolder.binding.move3LoveIconImageView,
                            500F,
                            -300F
                        )

                        val animatorSet = AnimatorSet()

                        // Each play().with() chain starts its six animators together, and the
                        // three chains have no before or after link, so all eighteen start at
                        // once.
                        animatorSet
                            .play(animatorList1[0]).with(animatorList1[1]).with(animatorList1[2])
                            .with(animatorList1[3]).with(animatorList1[4]).with(animatorList1[5])
                        animatorSet
                            .play(animatorList2[0]).with(animatorList2[1]).with(animatorList2[2])
                            .with(animatorList2[3]).with(animatorList2[4]).with(animatorList2[5])
                        animatorSet
                            .play(animatorList3[0]).with(animatorList3[1]).with(animatorList3[2])
                            .with(animatorList3[3]).with(animatorList3[4]).with(animatorList3[5])

                        // A duration set on an AnimatorSet is applied to every child, so all
                        // eighteen animators run for 1500 ms.
                        animatorSet.duration = 1500
                        animatorSet.start()
                        animatorSet.addListener(
                            LikeAnimationEndListener(
                                animatedHolder.binding.move1LoveIconImageView,
                                animatedHolder.binding.move2LoveIconImageView,
                                animatedHolder.binding.move3LoveIconImageView,
                                animatedHolder
                            )
                        )
                        // The row switches to liked on screen right away; data.isLike itself is
                        // not changed here.
                        animatedHolder.binding.shineButton.show()
                        animatedHolder.binding.shineButton.isChecked = true

                        animatedHolder.binding.loveIconImageView.setImageResource(R.drawable.heart_gold)
                        animatedHolder.binding.loveTextView.text =
                            holder.itemView.context.getString(R.string.loved)
                        animatedHolder.binding.loveTextView.setTextColor(animatedHolder.goldColor)

                        // Suspends for 1000 ms, so the refresh is requested while the 1500 ms
                        // animation is still running.
                        delay(1000) // wait update UI animation finish

                        // Asks the owner to reload the article by postId so the row can receive
                        // updated like data.
                        listener.refreshArticle(data.postId)
                    }
                    }
                } else if (loggedIn == false){
                    listener.refreshArticle("")
                }
            }

        holder.itemView.findViewById<ImageView>(R.id.tool_imageView)
            .clicks()
            .throttleClicks()
            .subscribe { listener.showMoreTools(data.postId) }

        // A comment tap opens the article with the same call as a tap on the content.
        holder.itemView.findViewById<LinearLayout>(R.id.comment_icon_linearLayout)
            .clicks()
            .throttleClicks()
            .subscribe { listener.openArticleWithLog(data) }

        holder.itemView.findViewById<LinearLayout>(R.id.share_icon_linearLayout)
            .clicks()
            .throttleClicks()
            .subscribe {
                // it is the Unit emitted by clicks(); the action gets the adapter and this row's
                // item.
                ItemIdAction(this, data).invoke(it)

            }
        // Tool taps reach showMoreTools with this row's postId through ToolImageClickListener.
        holder.itemView.findViewById<ImageView>(R.id.tool_imageView)
            .setOnClickListener(ToolImageClickListener(this,data))

    }

    /**
     * viewType is ignored, so every row uses the entire_forum_adapter_item layout; attachToRoot
     * false leaves adding the view to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.entire_forum_adapter_item, parent, false)
        return AnimatedViewHolder(ArticleItemBinding.bind(itemView))
    }

    /**
     * Shared by every row's like animation; MainScope dispatches on the main thread.
     */
    val scope = MainScope()

    companion object {
        private object ItemDiffCallback : DiffUtil.ItemCallback<ArticleInfo>() {

            /**
             * Rows match by articleId, so an item whose other fields change is updated in place
             * rather than removed and added again.
             */
            override fun areItemsTheSame(oldItem: ArticleInfo, newItem: ArticleInfo): Boolean {
                return oldItem.articleId == newItem.articleId
            }

            override fun areContentsTheSame(oldItem: ArticleInfo, newItem: ArticleInfo): Boolean {
                // Uses ArticleInfo's equals; a false result here makes the row bind again.
                return oldItem == newItem
            }
        }
    }
}
