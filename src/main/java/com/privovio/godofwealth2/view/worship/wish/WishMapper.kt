/*
 * Turns the get-my-wish Result into an app Wish and rethrows a failure so the stream errors. A
 * missing wish, or one with null or empty content, becomes the default Wish(), which
 * WishUpdateConsumer treats as no wish.
 */
package com.privovio.godofwealth2.view.worship.wish

import app.model.Wish
import com.privovio.godofwealth2.repository.god.remote.graphql.getmywish.GetMyWishResponseBody

class WishMapper(private val viewModel: WishViewModel): Function1<Result<GetMyWishResponseBody.Data.Wish?>, Wish> {
    override fun invoke(result: Result<GetMyWishResponseBody.Data.Wish?>): Wish {
        return when(val myWish = result.getOrThrow()) {
            null -> {
                Wish()
            }
            else -> {
                when {
                    myWish.content.isNullOrEmpty() -> {
                        Wish()
                    }
                    else -> {
                        // A null id becomes empty and isPublished defaults to false. Missing
                        // timestamps are parsed from an empty string, and the name comes from the
                        // logged-in user's nickname, not the response.
                        Wish(
                                id = myWish.id ?: "",
                                name = viewModel.loginManager.nickname,
                                content = myWish.content,
                                isPublished = myWish.isPublished ?: false,
                                createTime = Wish.DateParser.parseTimestamp(myWish.createdAt ?: ""),
                                updateTime = Wish.DateParser.parseTimestamp(myWish.updatedAt ?: ""))
                    }
                }
            }
        }
    }
}
