package com.privovio.godofwealth2.view.fortune.tutorial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.godofwealth2.model.usecase.FortuneUseCase

class FortuneTutorialViewModel(private val useCase: FortuneUseCase) : ViewModel() {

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
    val step: MutableLiveData<TutorialStep> = stepState

    /**
     * Starting at DONE means the first advanceStep call shows STEP1.
     */
    init {
        step.value = TutorialStep.DONE
    }

    // Steps count down towards DONE; any other state restarts at STEP1.
    fun advanceStep() {
        stepState.value = when (stepState.value) {
            TutorialStep.STEP1 -> TutorialStep.DONE
            TutorialStep.STEP2 -> TutorialStep.STEP1
            TutorialStep.STEP3 -> TutorialStep.STEP2
            else -> TutorialStep.STEP1
        }
    }

}
