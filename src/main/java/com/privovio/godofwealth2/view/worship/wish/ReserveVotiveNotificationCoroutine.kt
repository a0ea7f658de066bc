/*
 * Asks the view model's config use case to reserve the votive notification, passing the current
 * time in milliseconds.
 */
package com.privovio.godofwealth2.view.worship.wish

import java.util.Calendar

/**
 * @see WishViewModel.reserveVotiveNotification
 */
class ReserveVotiveNotificationCoroutine(private val viewModel: WishViewModel) {
    suspend fun invokeSuspend() {
        viewModel.configUseCase.reserveVotiveNotification(Calendar.getInstance().timeInMillis)
    }
}
