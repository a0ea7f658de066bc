/*
 * Sets up an alert's two buttons for the daily fortune screen. Confirming starts the widget
 * tutorial, and cancelling hides it.
 */
package com.privovio.godofwealth2.view.fortune.daily

import android.content.DialogInterface
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.fortune.tutorial.FortuneTutorialViewModel
import org.jetbrains.anko.AlertBuilder

class AlertDialogAction(private val fragment: DailyFortuneFragment) : (AlertBuilder<DialogInterface>) -> Unit {
    override fun invoke(builder: AlertBuilder<DialogInterface>) {
        builder.positiveButton(R.string.real_create) {
            val tutorialStore = fragment.tutorialViewModel.useCase.preferenceHolder.prefs
            // An unset flag reads as true, so the first confirm moves the shared step to STEP1.
            // Once the flag is false, confirming jumps straight to DONE.
            val shouldShowTutorial = tutorialStore.getBoolean("is_show_widget_tutorial", true)
            fragment.tutorialViewModel.stepLiveData.value = if (shouldShowTutorial) {
                FortuneTutorialViewModel.TutorialStep.STEP1
            } else {
                FortuneTutorialViewModel.TutorialStep.DONE
            }
        }

        builder.negativeButton(R.string.cancel) {
            fragment.tutorialViewModel.useCase.hideWidgetTutorial()
        }
    }
}
