/*
 * Tracks blessing ceremony progress and keeps it in shared preferences, so a recreated view model
 * resumes at the saved step. The init block restores the stored index, defaulting to 0.
 * advanceStep moves one stage forward and writes the new index back.
 */
package com.privovio.godofwealth2.view.blessingceremony

import app.account.UserPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.privovio.godofwealth2.model.usecase.LightUpUseCase
import app.prefs.AnalyticsTracker
import app.viewmodel.SingleLiveEvent

class BlessingCeremonyViewModel(
    val repository: UserPreferences,
    val notificationUseCase: LightUpUseCase,
    val preferences: AnalyticsTracker
):ViewModel() {
    private val currentStep = SingleLiveEvent<CeremonyStep>()
    val step: LiveData<CeremonyStep>
        get() = currentStep

    init {
        val startStep = preferences
            .sharedPreferences
            .getInt("current_step_in_blessing_ceremony", 0)
        currentStep.value = CeremonyStep.StepIndexMapper.fromIndex(startStep)
    }

    fun advanceStep(isCompletedWish: Boolean) {
        val current = currentStep.value

        // Each call moves forward one stage, and SecondStep picks up the wish flag. FourthStep
        // stays at FourthStep, and DoneStep falls to the else branch, which also gives FourthStep.
        currentStep.value =
            when {
                current == CeremonyStep.NotStartedStep -> CeremonyStep.FirstStep
                current == CeremonyStep.FirstStep -> CeremonyStep.SecondStep
                current == CeremonyStep.SecondStep -> CeremonyStep.ThirdStep(isCompletedWish)
                current is CeremonyStep.ThirdStep -> CeremonyStep.FourthStep
                current == CeremonyStep.FourthStep -> CeremonyStep.FourthStep
                else -> CeremonyStep.FourthStep
            }

        // Only the index is stored. ThirdStep(true) is saved as 3, which reloads as
        // ThirdStep(false).
        val index = CeremonyStep.StepIndexMapper.toIndex(currentStep.value ?: CeremonyStep.FirstStep)
        preferences.sharedPreferences.edit().putInt("current_step_in_blessing_ceremony", index).apply()
    }


}
