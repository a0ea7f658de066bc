/*
 * Ignores the list it receives and sets Success on the dialog LiveData, with isPaid taken from
 * isAuthorized().
 */
package com.privovio.godofwealth2.view.worship.wish

class WishStateUpdater(private val viewModel: WishViewModel) : (List<*>) -> Unit {
    override fun invoke(votive: List<*>) {
        viewModel.mutableVotiveDialog.value = WishState.Success(
            isPaid = viewModel.loginManager.isAuthorized()
        )
    }
}
