/*
 * Drives an endless auto-scroll of the marquee list, pausing 1200 ms before the first step and
 * between steps.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import kotlinx.coroutines.delay

internal class AutoScrollCoroutine(
    private val isRunning: Boolean,
    private val activity: BCWishActivity
) {
    suspend fun run() {
        if (!isRunning) return
        delay(1200L)
        // isRunning is fixed at construction, so once started the loop ends only when the
        // coroutine is cancelled during a delay.
        do {
            val currentItemCount = activity.layoutManager.value.findLastVisibleItemPosition()
            // With 5 items and positions 2 to 4 visible, the last item is showing and the list has
            // scrolled past index 1, so the adapter is told the head item moved to the tail.
            if (currentItemCount >= activity.resultCallback.items.size - 1) {
                if (activity.layoutManager.value.findFirstVisibleItemPosition() > 1) {
                    activity.resultCallback.notifyItemMoved(0, activity.resultCallback.items.size - 1)
                }
            }
            val count = activity.resultCallback.items.size
            activity.binding.marqueeList.smoothScrollToPosition(count)

        } while (isRunning && delay(1200L) == Unit)
    }
}
