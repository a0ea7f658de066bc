/*
 * Holds the tutorial step as LiveData: observers read currentStep, and TutorialClickListener
 * writes stepState. TutorialClickListener also reaches the preferences holder through useCase.
 */
package com.privovio.godofwealth2.view.almanac.tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.godofwealth2.model.usecase.PreferencesHolder

class AlmanacTutorialViewModel(
    val useCase: PreferencesHolder
) : ViewModel() {

    enum class Step {
        STEP1,
        STEP2,
        STEP3,
        STEP4,
        DONE
    }

    val stepState = MutableLiveData<Step>()
    val currentStep: LiveData<Step> = stepState

    init {
        // The step starts at DONE, so the first click writes the preference and the step stays at
        // DONE.
        stepState.value = Step.DONE
    }

}
