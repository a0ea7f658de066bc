/*
 * On confirmation, stores the edit fragment's toggle state as the shared auto-scroll flag,
 * dispatches a score event and starts login for a result from the wish page.
 */
package com.privovio.godofwealth2.view.worship.wish.edit

import android.content.DialogInterface
import analytics2.ScoreEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.model.userlog.parameter.LogPage
import com.privovio.godofwealth2.view.setting.baselogin.LoginSuccess
import app.ui.helper.launchLoginForResult

class WishConfirmListener(
    private val fragment: WishEditFragment,
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        fragment.apply {
            // The fragment's view must exist here, because binding is dereferenced with !!.
            sharedWishViewModel.mutableAutoScroll.value = binding!!.toggle.isChecked
            UserLogger.dispatchEvent(ScoreEventNames(8))
            launchLoginForResult(requireActivity(), LoginSuccess(), LogPage.Wish)
        }
    }
}
