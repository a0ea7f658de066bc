package com.privovio.godofwealth2.view.billing.pay

import com.privovio.godofwealth2.view.forum.ForumFragment
import com.privovio.godofwealth2.view.forum.singlearticle.AuthorInfoAdapter
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.notification.forumnotice.ForumNoticeViewHolder
import com.privovio.godofwealth2.view.worship.WorshipFragment
import com.privovio.godofwealth2.view.worship.incensestick.IncenseStickActivity
import com.privovio.godofwealth2.view.worship.seeksign.dialog.SeekSignResultDialog
import com.privovio.godofwealth2.view.worship.seeksign.explain.SeekSignExplainActivity

/**
 * A [uk.c] that applies the indexed callback function.
 *
 * @property callback A lambda function to be invoked with the value.
 */
class IndexedConsumer<T>(
    private val index: Int,
    private val callback: (T) -> Unit,
) : uk.c<T> {

    /**
     * Every index, including those outside 0 to 10, invokes callback exactly once with t, so the
     * result never depends on index.
     */
    override fun accept(t: T) {
        when (index) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> ForumFragment.INITIAL_TAB.also { callback(t) }
            3 -> AuthorInfoAdapter.DIFF_CALLBACK.also { callback(t) }
            4 -> callback(t)
            5 -> MainActivity.NO_REQUEST_CODE.also { callback(t) }
            6 -> ForumNoticeViewHolder.defaultIndex.also { callback(t) }
            7 -> WorshipFragment.NO_FLAGS.also { callback(t) }
            8 -> IncenseStickActivity.INITIAL_VALUE.also { callback(t) }
            9 -> SeekSignResultDialog.DEFAULT_VALUE.also { callback(t) }
            10 -> SeekSignExplainActivity.INITIAL_INDEX.also { callback(t) }
            else -> callback(t)
        }
    }
}
