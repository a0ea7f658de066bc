/*
 * Models the ceremony stages as a sealed hierarchy. StepIndexMapper turns them into the integers
 * kept in preferences and back.
 */
package com.privovio.godofwealth2.view.blessingceremony

sealed class CeremonyStep {
    object StepIndexMapper {
        /**
         * The when is exhaustive over the sealed subclasses, so adding a stage without an index
         * fails to compile.
         */
        fun toIndex(currentStep: CeremonyStep) =
            when (currentStep) {
                NotStartedStep -> 0
                FirstStep -> 1
                SecondStep -> 2
                is ThirdStep -> 3
                FourthStep -> 4
                DoneStep -> 5
            }

        /**
         * Any index outside 0 to 4 gives DoneStep, for example -1 or 5. Index 3 always rebuilds
         * ThirdStep with false.
         */
        fun fromIndex(index: Int) =
            when (index) {
                0 -> NotStartedStep
                1 -> FirstStep
                2 -> SecondStep
                3 -> ThirdStep(false)
                4 -> FourthStep
                else -> DoneStep
            }
    }

    object NotStartedStep : CeremonyStep()

    object FirstStep : CeremonyStep()

    object SecondStep : CeremonyStep()

    data class ThirdStep(val isCompletedWish: Boolean) : CeremonyStep() {
        override fun toString() = "THIRD_STEP(isCompletedWish=$isCompletedWish)"
    }

    object FourthStep : CeremonyStep()

    object DoneStep : CeremonyStep()


}
