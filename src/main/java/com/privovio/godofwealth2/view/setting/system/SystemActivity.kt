package com.privovio.godofwealth2.view.setting.system

import android.os.Bundle
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.BaseActivity
import app.layout.SwitchPanelBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SystemActivity : BaseActivity(R.layout.system_switch_panel) {

    private val viewModel: SystemViewModel by viewModel()
    private lateinit var binding: SwitchPanelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SwitchPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.iconImage.setOnClickListener { finish() }
        binding.descriptionText.text = "1.1.2"
        binding.optionsLayout.setOnClickListener {
            val dialog = SystemDialog.getInstance()
            dialog.show(supportFragmentManager, "FeedBackDialog")
        }
        // A click listener, not a checked-change listener, so only user taps are saved; the
        // observers setting isChecked below never write back.
        binding.thirdSwitch.setOnClickListener {
            viewModel.setBackgroundMusicEnable(binding.thirdSwitch.isChecked)
        }
        binding.firstSwitch.setOnClickListener {
            viewModel.setSoundEffectEnable(binding.firstSwitch.isChecked)
        }
        // The frame covers the notification switch and opens the system settings
        binding.switchFrame.setOnClickListener{
            viewModel.startNotificationSetting(this)
        }

        viewModel.soundEffect.observe(this) {
            binding.firstSwitch.isChecked = it
        }
        viewModel.backgroundMusic.observe(this) {
            binding.thirdSwitch.isChecked = it
        }
        viewModel.notificationsEnabled.observe(this) {
            binding.fourthSwitch.isChecked = it
        }
    }

    /**
     * Re-read on every resume because the user may have changed notification permission in the
     * system settings opened by the frame.
     */
    override fun onResume() {
        super.onResume()
        viewModel.setIfNotificationsEnabled()
    }
}
