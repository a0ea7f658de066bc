/*
 * Renders forum articles in a RecyclerView from a ListAdapter whose diff callback keys rows by
 * postId. Each bind fills a ForumArticleBinding row from one ArticleInfo: avatar, author, reply
 * count, time, like labels and colours, and the text, which is truncated with a tappable suffix
 * once it gets long. Taps on the text, like, tool, comment and share areas are turned into click
 * streams that call back into the EntireForumListener with that row's article or its postId.
 */
package com.privovio.godofwealth2.view.forum

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import article.ArticleInfo
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.utils.visible
import com.bumptech.glide.Glide
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.forum.entireforum.EntireForumListener
import com.jakewharton.rxbinding4.view.clicks
import kotlinx.coroutines.MainScope
import app.layout.ForumArticleBinding
import com.privovio.godofwealth2.utils.throttleClicks

/**
 * The listener handles every user action from a row; the adapter itself changes no article data.
 */
class ForumArticleAdapter(
    val itemClickedListener: EntireForumListener
) : ListAdapter<ArticleInfo, LoveViewHolder>(DIFF_CALLBACK) {
    var cachedFlag: Boolean? = null
    val coroutineScope = MainScope()

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ArticleInfo>() {
            // Rows are matched by postId and compared by equality, so a changed like count rebinds
            // the same row instead of replacing it.
            override fun areItemsTheSame(oldItem: ArticleInfo, newItem: ArticleInfo) =
                oldItem.postId == newItem.postId

            override fun areContentsTheSame(oldItem: ArticleInfo, newItem: ArticleInfo) =
                oldItem == newItem
        }
    }

    /**
     * All views are set on every bind, both the shown and the hidden branch, because ViewHolders
     * are recycled and would otherwise keep the previous article's state.
     */
    override fun onBindViewHolder(holder: LoveViewHolder, position: Int) {
        val item = getItem(position)!!
        item.let { articleInfo ->
            val tapLambda = {
                itemClickedListener.openArticleIfLoggedIn(articleInfo)
            }
            // Receives the Unit emitted by the click stream and asks the listener to refresh the
            // article by postId.
            val loveIconLambda = { _: Unit ->
                itemClickedListener.refreshArticle(articleInfo.postId)
            }

            // centerCrop fills the square first, then circleCrop masks it into the round avatar.
            Glide.with(holder.itemView)
                .load(item.authorImage)
                .centerCrop()
                .circleCrop()
                .into(holder.itemView.findViewById<ImageView>(R.id.author_image))

            holder.binding.apply {
                authorNameText.text = item.authorName

                // The raw like count is passed as progress, and ProgressBar clamps it to the bar's
                // own range.
                likeProgress.progress = item.likeCount

                val replyTxt = holder.itemView.context.getString(
                    R.string.forum_reply_info_format,
                    item.replyCount
                )
                replyCountText.text = replyTxt
                timeText.text = item.timeInterval

                // The tool icon is shown only on the user's own articles; gone() hides it for
                // everyone else.
                if (item.isMyArticle) {
                    toolImageView.visibility = View.VISIBLE
                } else {
                    toolImageView.gone()
                }

                val content = item.content
                val s = StringBuilder()
                // Text longer than 49 characters is cut; text of exactly 49 characters is shown
                // whole.
                val keywords = content.length > 49
                if (keywords) {
                    // Keeps characters 0 to 47. The appended suffix is 7 characters, so a
                    // 60-character post becomes 55 characters.
                    val newContent = content.subSequence(0, 48)
                    s.append(newContent).append("...繼續閱讀")

                    val span = ClickableLinkSpan(tapLambda, holder)
                    // A transparent highlight stops the tapped span from showing a selection
                    // background.
                    postContentTextView.highlightColor = Color.TRANSPARENT
                    postContentTextView.setText(
                        SpannableString(s).apply {
                            // Span 48 to 55 covers exactly the 7-character suffix, so only that
                            // suffix is clickable.
                            setSpan(span, 48, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        },
                        TextView.BufferType.SPANNABLE
                    )
                    // Without LinkMovementMethod the TextView would not pass touches to the
                    // ClickableSpan.
                    postContentTextView.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    postContentTextView.text = content
                }

                // 101 or more likes show a fixed over-hundred label; exactly 100 still goes
                // through the numeric format.
                if (item.likeCount > 100) {
                    likeCountText.text =
                        holder.itemView.context.getString(R.string.love_count_over_hundred)
                } else {
                    likeCountText.text =
                        holder.itemView.context.getString(
                            R.string.love_count_format,
                            item.likeCount
                        )
                }

                // The heat label turns white from 51 likes and stays gray at 50 or fewer.
                val textColor = if (item.likeCount > 50) {
                    holder.whiteColor
                } else {
                    holder.grayColor
                }

                heatText.setTextColor(textColor)
                heatText.text = holder.itemView.context.getString(
                    R.string.pop_app_bar_cell_marketheat_num_label,
                    item.likeCount
                )

                // The liked state changes the icon, the label and the label colour together, gold
                // when liked and gray when not.
                if (item.isLike) {
                    isLikedImage.setImageResource(R.drawable.xmic_fill_btn_love_sel)
                    isLikedText.text =
                        holder.itemView.context.getString(R.string.forum_liked)
                    isLikedText.setTextColor(holder.goldColor)
                } else {
                    isLikedImage.setImageResource(R.drawable.xmic_fill_btn_love)
                    isLikedText.text =
                        holder.itemView.context.getString(R.string.forum_like)
                    isLikedText.setTextColor(holder.grayColor)
                }

                // interact events
                val itemCompositeLambda = { _: Unit ->
                    itemClickedListener.openArticleIfLoggedIn(articleInfo)
                }

                val postContentTxTView: TextView =
                    holder.itemView.findViewById(R.id.post_content_textView)
                // Each bind subscribes a new stream that captures this bind's articleInfo, so the
                // callback gets the article that was on screen at bind time.
                postContentTxTView.clicks().throttleClicks()
                    .subscribe(itemCompositeLambda)

                val loveLinearLayout: LinearLayout =
                    holder.itemView.findViewById(R.id.love_icon_linearLayout)
                loveLinearLayout.clicks().throttleClicks()
                    .subscribe(loveIconLambda)

                val toolImageView: ImageView =
                    holder.itemView.findViewById(R.id.tool_imageView)
                // Lets the author open more actions for this post by its postId.
                toolImageView.clicks().throttleClicks()
                    .subscribe { _: Unit ->
                        itemClickedListener.showMoreTools(articleInfo.postId)
                    }

                val commentLinearLayout: LinearLayout =
                    holder.itemView.findViewById(R.id.comment_icon_linearLayout)
                // The comment icon goes through the same login-gated open path as the text.
                commentLinearLayout.clicks().throttleClicks()
                    .subscribe { _: Unit ->
                        itemClickedListener.openArticleIfLoggedIn(articleInfo)
                    }

                val shareLinearLayout: LinearLayout = holder.itemView
                    .findViewById(R.id.share_icon_linearLayout)
                // Sharing passes only the postId, not the whole article.
                shareLinearLayout.clicks().throttleClicks()
                    .subscribe { _: Unit ->
                        itemClickedListener.shareArticle(articleInfo.postId)
                    }
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoveViewHolder {
        val binding = ForumArticleBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LoveViewHolder(binding)
    }
}
