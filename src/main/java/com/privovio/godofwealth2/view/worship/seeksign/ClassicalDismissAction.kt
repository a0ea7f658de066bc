/*
 * Closes the classical sign dialog, reloads the stored last result, then clears the seeking flag
 * so a new draw can start.
 */
package com.privovio.godofwealth2.view.worship.seeksign

import com.privovio.godofwealth2.view.worship.seeksign.classical.SignContentDialogFragment

class ClassicalDismissAction(private val dialog: SignContentDialogFragment, private val fragment: SeekSignFragment) :
    () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        fragment.viewModel.fetchLastSignSeekResult()
        fragment.viewModel.resetState()
    }
}
