/*
 * Loads return wishes on the IO dispatcher, appends each one that has content to the shared list,
 * then publishes that list.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import com.privovio.godofwealth2.view.worship.wish.WishItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class GetTop20ReturnWishCoroutine(
    private val viewModel: BlessingWishViewModel,
    private val returnWishesList: MutableList<WishItem>
) {

    suspend fun run() {
        withContext(Dispatchers.IO) {
            viewModel.wishRepository.getReturnWishes().mapCatching {
                it.forEach {
                    // A blank nickname falls back to a fixed prefix plus the last three characters
                    // of the user field, or of 168 when that is null, e.g. user 901234 gives the
                    // prefix plus 234.
                    val nickName = it.nickName?.takeIf { it.isNotEmpty() }
                        ?: "信徒" + (it.user ?: "168").takeLast(3)
                    if (it.content.isNullOrEmpty()) {
                        return@forEach
                    }
                    returnWishesList.add(WishItem(nickName, it.content))
                }
            }
        }
        // Assigned after withContext returns, so on the caller's dispatcher; failures caught by
        // mapCatching are dropped, and whatever was appended is still published.
        viewModel.wishesLiveData.value = returnWishesList
    }
}
