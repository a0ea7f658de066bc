/*
 * Copies the use case's system-music-enabled result into the view model's background-music flag on
 * each call.
 */
package com.privovio.godofwealth2.view.worship

class WorshipObservableDataUpdate(private val viewModel: WorshipViewModel) {
    suspend operator fun invoke() {
        viewModel.backgroundMusicEnabled.value =
            viewModel.backgroundMusicUseCase.isSystemMusicEnable()
    }
}
