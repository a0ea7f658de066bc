/*
 * Click handler that logs an analytics event through UserLogger, then opens WishActivity for a
 * result; the Unit argument is ignored.
 */
package com.privovio.godofwealth2.view.worship

import analytics2.LogoutSuccessEventNames
import com.privovio.godofwealth2.model.userlog.UserLogger
import com.privovio.godofwealth2.view.worship.wish.WishActivity
import org.jetbrains.anko.intentFor

/**
 * 啟動許願頁
 */
class WishNavigation(private val fragment: WorshipFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) = with(fragment) {
        UserLogger.dispatchEvent(
            LogoutSuccessEventNames(8)
        )

        // Called on the fragment, so the fragment's onActivityResult receives the result with
        // request code 1009.
        startActivityForResult(
            requireActivity().intentFor<WishActivity>(),
            1009
        )
    }
}
