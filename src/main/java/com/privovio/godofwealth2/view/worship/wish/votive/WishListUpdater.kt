/*
 * Posts WishState.Success with the interactor's authorization to navigation; the list's items
 * aren't read, but a non-List throws.
 */
package com.privovio.godofwealth2.view.worship.wish.votive

import com.privovio.godofwealth2.view.worship.wish.WishState

class WishListUpdater(
    private val viewModel: WishViewModel
) : (Any?) -> Unit {
    override fun invoke(list: Any?) {
        (list as List<*>).run {
            viewModel.mutableNavigation.value = WishState.Success(viewModel.interactor.isAuthorized())
        }
    }
}
