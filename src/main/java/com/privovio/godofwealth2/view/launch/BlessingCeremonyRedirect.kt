/*
 * Decides where the launch screen goes next from how far the user got through the blessing
 * ceremony. The saved step index is mapped to a CeremonyStep, and only DoneStep leads to the main
 * activity; any other step reopens BlessingCeremonyActivity.
 */
package com.privovio.godofwealth2.view.launch

import android.content.Intent
import android.content.SharedPreferences

import com.privovio.godofwealth2.view.blessingceremony.BlessingCeremonyActivity
import com.privovio.godofwealth2.view.blessingceremony.CeremonyStep

class BlessingCeremonyRedirect(private val activity: LaunchActivity) {

    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        val sharedPreferences: SharedPreferences = viewModel.accountUseCase.settings.sharedPreferences
        // A missing key reads as index 0.
        val currentStepIndex = sharedPreferences.getInt("current_step_in_blessing_ceremony",0)
        val currentStep = CeremonyStep.StepIndexMapper.fromIndex(currentStepIndex)
        if (currentStep == CeremonyStep.DoneStep) {
            activity.goToMainActivity()
        } else {
            // The ceremony is not finished yet, so it is opened again
            val intent = Intent(activity, BlessingCeremonyActivity::class.java)
            // The result comes back to LaunchActivity with request code 888, so its result
            // handling must check that same code.
            activity.startActivityForResult(intent, 888)
        }
    }
}
