/*
 * Records an incense stick use for the member ID read from the view model's storage, through its
 * settings use case.
 */
package com.privovio.godofwealth2.view.worship.incensestick

class IncenseStickRecordTimesCoroutine(
    private val viewModel: IncenseStickViewModel
) {

    suspend fun run() {
        val userId = viewModel.storage.memberId2
        viewModel.settingsUseCase.recordIncenseStickTimes(userId)
    }
}
