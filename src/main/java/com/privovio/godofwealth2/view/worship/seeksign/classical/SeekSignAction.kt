package com.privovio.godofwealth2.view.worship.seeksign.classical

/**
 * What the seek-sign screen offers the poem-sign dialog once an explanation is requested.
 */
interface SeekSignAction {
    fun showLoadingDialog()

    fun showSignGameInfoBottomSheet()
}
