/*
 * Fetches the returned wishes on the IO dispatcher into the caller's list, then publishes that
 * list as the view model's wish list. The nested fetcher turns each response body into a WishItem
 * with a display name and skips entries without content. Its Result is discarded, so on failure
 * the list is published unchanged.
 */
package com.privovio.godofwealth2.view.worship.wish

import com.privovio.godofwealth2.repository.god.remote.api.returnwish.GetReturnWishResponseBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadTop20ReturnWishCoroutine(
    private val viewModel: WishViewModel,
    private val returnWishesList: MutableList<WishItem>
) {

    suspend fun invokeSuspend() {
        withContext(Dispatchers.IO) {
            FetchReturnWishesCoroutine(viewModel, returnWishesList).fetch()
        }
        // Runs after withContext returns, on the caller's dispatcher rather than IO, and publishes
        // the same list instance that was filled.
        viewModel.mutableWishList.value = returnWishesList
    }

    private class FetchReturnWishesCoroutine(
        private val viewModel: WishViewModel,
        private val list: MutableList<WishItem>
    ) {
        suspend fun fetch(): Result<Any> {
            val result = viewModel.wishApi.getReturnWishes()
            if (result.isFailure) {
                // An API failure returns before the loop, so nothing is added to the list.
                return result
            }
            return runCatching {
                result.getOrThrow().forEach { responseBody: GetReturnWishResponseBody ->
                    // Without a nickname, show the last three characters of the user id
                    val nickname =
                        responseBody.nickName.takeIf { !it.isNullOrEmpty() } ?: buildString {
                            // A null user falls back to a fixed id, and ids of three characters or
                            // fewer are kept whole.
                            var uid = responseBody.user ?: "168"
                            // For example, "12345" is cut to "345", while "12" stays "12".
                            if (uid.length >= 4) {
                                uid =
                                    uid.subSequence(uid.length - 3, uid.length).toString()
                            }
                            append("信徒")
                            append(uid)
                        }
                    val message = responseBody.content
                    if (!message.isNullOrEmpty()) {
                        list.add(
                            WishItem(
                                userName = nickname,
                                content = message
                            )
                        )
                    }
                }
            }
        }
    }

}
