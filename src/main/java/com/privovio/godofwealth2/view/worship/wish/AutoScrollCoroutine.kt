package com.privovio.godofwealth2.view.worship.wish

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.delay

suspend fun WishActivity.autoScroll(isRunning: Boolean) {
    if (!isRunning) return
    delay(1200)

    // isRunning cannot change inside this call, so this loop only stops when the surrounding
    // coroutine is cancelled.
    while (true) {
        // Once the end of the list is visible, move the first item to the end so the list keeps rolling
        if ((layoutManager as LinearLayoutManager).findLastVisibleItemPosition() >=
            eventHandler.items.size - 1 && (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 1
        ) {
            eventHandler.notifyItemMoved(0, eventHandler.items.size - 1)
        }

        binding.marquee.smoothScrollToPosition(eventHandler.items.size)
        if (!isRunning) return else delay(1200)
    }
}
