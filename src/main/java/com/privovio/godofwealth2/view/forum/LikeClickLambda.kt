/*
 * Handles a like tap on an article row by branching on the adapter's cachedFlag. If the flag is
 * true and the article is not yet liked, it launches a coroutine that plays a burst of three
 * flying hearts and switches the row to its liked look. After a delay, that coroutine asks the
 * listener to refresh the article. If the flag is false, it requests a refresh with an empty id
 * instead. A null flag or an already liked article does nothing.
 */
package com.privovio.godofwealth2.view.forum

import android.animation.AnimatorSet
import article.ArticleInfo
import com.privovio.godofwealth2.utils.gone
import com.privovio.godofwealth2.utils.visible
import com.privovio.godofwealth2.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LikeClickLambda(
    private val adapter: ForumArticleAdapter,
    private val item: ArticleInfo,
    private val holder: LoveViewHolder
) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        val like = adapter.cachedFlag
        if (like == null) {
            // Nothing to do while the flag is unset
        } else if (like) {
            if (!item.isLike) {
                adapter.coroutineScope.launch {
                    holder.binding.apply {
                        move1LoveIconImageView.visible()
                        move2LoveIconImageView.visible()
                        move3LoveIconImageView.visible()
                        // Each heart gets its own end offset in pixels. For example, heart 1 moves
                        // 300 right and 280 up, since a negative translationY moves up.
                        val item1Fly = holder.createFlyAnimators(move1LoveIconImageView, 300f, -280f)
                        val item2Fly = holder.createFlyAnimators(move2LoveIconImageView, 450f, -280f)
                        val item3Fly =
                            holder.createFlyAnimators(move3LoveIconImageView, 500f, -300f)
                        // Each play chain starts its six animators together, and nothing orders
                        // the three chains against each other, so all 18 animators run at once.
                        AnimatorSet().apply {
                            play(item1Fly[0]).with(item1Fly[1]).with(item1Fly[2])
                                .with(item1Fly[3]).with(item1Fly[4]).with(item1Fly[5])
                            play(item2Fly[0]).with(item2Fly[1]).with(item2Fly[2])
                                .with(item2Fly[3]).with(item2Fly[4]).with(item2Fly[5])
                            play(item3Fly[0]).with(item3Fly[1]).with(item3Fly[2])
                                .with(item3Fly[3]).with(item3Fly[4]).with(item3Fly[5])
                            // The set's duration overrides every child's, so each move, fade,
                            // scale and spin lasts 1500 ms. ShineAnimatorListener hides the hearts
                            // and the shine button when the set ends.
                            duration = 1500
                            start()
                            addListener(
                                ShineAnimatorListener(
                                    move1LoveIconImageView,
                                    move2LoveIconImageView,
                                    move3LoveIconImageView,
                                    holder
                                )
                            )
                        }
                        shineButton.visible()
                        shineButton.isChecked = true
                        loveIconImageView.setImageResource(R.drawable.ic_heart_like2)
                        val likes = holder.itemView.context.getString(R.string.like)
                        likeCountTextView.text = likes
                        likeCountTextView.setTextColor(holder.goldColor)
                        // The refresh runs about 1000 ms after the tap, while the 1500 ms burst
                        // still has roughly 500 ms left.
                        delay(1000) // 延遲1s
                        adapter.itemClickedListener.refreshArticle(item.postId)
                    }
                }
            }
        } else {
            adapter.itemClickedListener.refreshArticle("")
        }
    }
}
