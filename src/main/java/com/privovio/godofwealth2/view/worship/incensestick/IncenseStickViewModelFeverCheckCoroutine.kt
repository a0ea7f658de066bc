/*
 * Dispatches one incense event to the view model. Click and checked events go to
 * handleClickAndShakeViewEvent with their own flag, a CheckBurnerViewEvent refreshes the burner
 * state, and any other event is ignored. checkBurner acts only while the use case reports burning:
 * it reads the burner drawable and next burning time, checks and possibly resets the stored dialog
 * counter, and posts a BurnerState.End to loadingState.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import com.privovio.godofwealth2.view.worship.incensestick.data.BurnerState
import com.privovio.godofwealth2.view.worship.incensestick.data.FeverType
import incense.CheckBurnerViewEvent
import incense.IncenseEventTypes

class IncenseStickViewModelFeverCheckCoroutine(
    private val viewEvent: IncenseEventTypes,
    private val viewModel: IncenseStickViewModel
) {

    suspend fun run() {
        when (viewEvent) {
            is IncenseEventTypes.ClickViewEvent -> {
                viewModel.handleClickAndShakeViewEvent(viewEvent, viewEvent.clicked)
            }
            is IncenseEventTypes.CheckedEvent -> {
                viewModel.handleClickAndShakeViewEvent(viewEvent, viewEvent.checked)
            }
            is CheckBurnerViewEvent -> {
                checkBurner()
            }
            else -> {}
        }
    }

    private suspend fun checkBurner() {
        val useCase = viewModel.incenseUseCase
        // When nothing is burning, nothing is posted and loadingState keeps its previous value.
        if (useCase.isBurning()) {
            val state = viewModel.loadingState

            val burner = useCase.getBurnerDrawable()
            val time = useCase.getNextIncenseBurningTime()
            val preferences = useCase.appPreferences
            // Once the stored count reaches the limit the dialog is shown and the count starts over
            val showDialog = preferences.prefs.getInt(
                "incense_stick_count",
                0
            ) >= useCase.dialogLimit
            // With a dialogLimit of 3, a stored count of 3 or more shows the dialog and is reset
            // to 0, while a count of 2 leaves it unchanged.
            if (showDialog) preferences.prefs.edit().putInt(
                "incense_stick_count",
                0
            ).apply()
            val data =
                if (viewModel.storage.isLighted) FeverType.Rating else FeverType.LightUp

            state.value = BurnerState.End(
                burner,
                time,
                showDialog,
                data
            )
        }
    }
}
