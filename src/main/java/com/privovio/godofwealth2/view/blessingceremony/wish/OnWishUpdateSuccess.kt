/*
 * Runs after a wish update succeeds: it clears the saved draft, reserves a votive notification at
 * the current time and writes a debug log.
 */
package com.privovio.godofwealth2.view.blessingceremony.wish

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import login.AppUtils
import java.util.Calendar
import logging.AppLogger

internal class OnWishUpdateSuccess(
    private val viewModel: BlessingWishViewModel
) : (List<*>) -> Unit {
    override fun invoke(wishList: List<*>) {
        AppUtils.putStringPref(
            viewModel.blessingUseCase.flowerPreferences.prefs,
            "temp_wish_content",
            ""
        )
        // Launched asynchronously in viewModelScope, so the debug log may be written before the
        // reservation completes.
        viewModel.viewModelScope.launch {
            viewModel.blessingUseCase.reserveVotiveNotification(Calendar.getInstance().timeInMillis)
        }
        AppLogger.debug("Update wish success!")
    }
}
