/*
 * Runs the blessing ceremony screen. It inflates the three-part layout, wires the header, content
 * and footer buttons to shared click listeners, and observes the view model's step. Results
 * returned for request 888 move the ceremony forward.
 */
package com.privovio.godofwealth2.view.blessingceremony

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.AlmanacClickDispatcher
import com.privovio.godofwealth2.view.almanac.ObserverDispatcher3
import com.privovio.godofwealth2.view.almanac.SwitchClickListener
import app.layout.ThreePartBinding
import app.ui.helper.showInfoToast
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel

class BlessingCeremonyActivity : AppCompatActivity() {
    val viewModel by viewModel<BlessingCeremonyViewModel>()

    lateinit var binding: ThreePartBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request 888 is handled here. Results 881 and 886 advance with false and 880
        // advances with true. Any other code shows a toast and leaves the step unchanged.
        if(requestCode == 888) {
            when(resultCode) {
                881, 886 -> viewModel.advanceStep(false)
                880 -> viewModel.advanceStep(true)
                else -> showInfoToast("加持儀式還未完成喲!")
            }
        }
    }

    /**
     * Without the super call the back press is swallowed, so the header button is the way out of
     * this screen.
     */
    override fun onBackPressed() {
        AppLogger.d("not allowed back press")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.activity_blessing_ceremony, null, false).apply {
            binding = ThreePartBinding.bind(this)
            setContentView(this)
        }

        binding.footerBinding.buttonAction.setOnClickListener(AlmanacClickDispatcher(this, 2))

        binding.contentBinding.button.setOnClickListener(SwitchClickListener(this, 2))

        // Action 0 stores the done step, sets result 886 and finishes this activity.
        binding.headerBinding.buttonAction.setOnClickListener(ClickDispatcher(this, 0))

        viewModel.step.observe(this, ObserverDispatcher3(this, 4))
    }
}
