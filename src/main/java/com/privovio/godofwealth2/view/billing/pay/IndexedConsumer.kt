/*
 * Adapts a plain Kotlin lambda to the RxJava Consumer interface, with an index fixed at
 * construction, so the lambda can be passed where subscribe expects a Consumer.
 */
package com.privovio.godofwealth2.view.billing.pay

import io.reactivex.functions.Consumer
import com.privovio.godofwealth2.view.forum.ForumFragment
import com.privovio.godofwealth2.view.main.MainActivity
import com.privovio.godofwealth2.view.notification.forumnotice.ForumNoticeViewHolder
import com.privovio.godofwealth2.view.worship.WorshipFragment

/**
 * A [Consumer] that applies the indexed callback function.
 *
 * @property callback A lambda function to be invoked with the value.
 */
class IndexedConsumer<T>(
    private val index: Int,
    private val callback: (T) -> Unit,
) : Consumer<T> {

    override fun accept(t: T) {
        // Every index, 0 through 10 and any other value, ends by calling callback with t exactly
        // once; branches 2, 5, 6 and 7 read a constant from another class before that call.
        when (index) {
            0 -> callback(t)
            1 -> callback(t)
            2 -> ForumFragment.INITIAL_TAB.also { callback(t) }
            3 -> callback(t)
            4 -> callback(t)
            5 -> MainActivity.NO_REQUEST_CODE.also { callback(t) }
            6 -> ForumNoticeViewHolder.defaultIndex.also { callback(t) }
            7 -> WorshipFragment.NO_FLAGS.also { callback(t) }
            8 -> callback(t)
            9 -> callback(t)
            10 -> callback(t)
            else -> callback(t)
        }
    }
}
