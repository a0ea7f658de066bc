/*
 * Dialog callback that pops the fragment's parent back stack, undoing the last back-stack
 * transaction.
 */
package com.privovio.godofwealth2.view.worship.lottery.modification

import android.content.DialogInterface

class ModificationPopBackStackLambda(private val fragment: ModificationFragment) : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {
        with(fragment) { parentFragmentManager.popBackStack() }
    }
}
