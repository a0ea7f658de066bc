package com.privovio.godofwealth2.view.fortune.tutorial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.godofwealth2.model.usecase.FortuneUseCase

class FortuneTutorialViewModel(val useCase: FortuneUseCase) : ViewModel() {

    enum class TutorialStep {
        STEP1,
        STEP2,
        STEP3,
        DONE
    }

    private val stepState = MutableLiveData<TutorialStep>()
    /**
     * Exposes the same instance as stepState, so observers can also set it.
     */
    val stepLiveData: MutableLiveData<TutorialStep> = stepState

    /**
     * Starting at DONE means the first advanceStep call shows STEP1.
     */
    init {
        stepLiveData.value = TutorialStep.DONE
    }

    // Steps move STEP1, STEP2, STEP3 to DONE, which hides the tutorial for good; any other state
    // restarts at STEP1.
    fun advanceStep() {
        stepState.value = when (stepState.value) {
            TutorialStep.STEP1 -> TutorialStep.STEP2
            TutorialStep.STEP2 -> TutorialStep.STEP3
            TutorialStep.STEP3 -> TutorialStep.DONE.also { useCase.hideWidgetTutorial() }
            else -> TutorialStep.STEP1
        }
    }

}
