/*
 * Publishes the wish and sets isLoading to true only when it differs from the default Wish() that
 * WishMapper returns when there is no wish.
 */
package com.privovio.godofwealth2.view.worship.wish

import app.model.Wish

class WishUpdateConsumer(private val viewModel: WishViewModel):Function1<Wish, Unit> {
    override fun invoke(wish: Wish) {
        val hasWish = wish != Wish()
        viewModel.mutableUserWish.value = wish
        viewModel.mutableIsLoading.value = hasWish
    }
}
