package com.privovio.godofwealth2.view.worship.wish

class WishStateUpdater(private val viewModel: WishViewModel) : (List<Votive>) -> Unit {
    /**
     * The list contents are ignored; only the paid status, read at call time, goes into the state.
     */
    override fun invoke(votive: List<Votive>) {
        viewModel.mutableVotiveDialog.value = WishState.Success(
            isPaid = viewModel.loginManager.isAuthorized()
        )
    }
}
