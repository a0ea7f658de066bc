/*
 * Settings screen with switches for background music, sound effects and notifications. Each click
 * passes the switch's new state to SystemViewModel, which stores it and publishes it through
 * LiveData, and the observers write those values back into the switches. The notification switch
 * is never set directly: its frame opens the system settings, and the state is read again on every
 * onResume.
 */
package com.privovio.godofwealth2.view.setting.system

import android.os.Bundle
import android.view.View
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.BaseActivity
import com.privovio.godofwealth2.view.almanac.SwitchClickListener
import app.layout.SwitchPanelBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SystemActivity : BaseActivity(R.layout.system_switch_panel) {

    val viewModel: SystemViewModel by viewModel()
    /**
     * Assigned in onCreate before any listener or observer can run, and reading it earlier throws.
     */
    lateinit var binding: SwitchPanelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SwitchPanelBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.avatar.setOnClickListener { finish() }
        binding.perspective.text = "1.1.2"
        binding.groupSwitch.setOnClickListener {
            val dialog = SystemDialog.getInstance()
            dialog.show(supportFragmentManager, "FeedBackDialog")
        }
        binding.sensor.setOnClickListener {
            // The click listener runs after the switch has toggled, so isChecked already holds the
            // new value.
            viewModel.setBackgroundMusicEnable(binding.sensor.isChecked)
        }
        binding.online.setOnClickListener {
            viewModel.setSoundEffectEnable(binding.online.isChecked)
        }
        findViewById<View>(R.id.logout_text).setOnClickListener(SwitchClickListener(this, 7))
        // The frame covers the notification switch and opens the system settings
        binding.frameTwoSwitch.setOnClickListener{
            viewModel.startNotificationSetting(this)
        }

        // The switches get their saved values only through these observers, once the view model's
        // loading finishes.
        viewModel.soundEffect.observe(this) {
            binding.online.isChecked = it
        }
        viewModel.backgroundMusic.observe(this) {
            binding.sensor.isChecked = it
        }
        viewModel.notificationsEnabled.observe(this) {
            binding.debug.isChecked = it
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which also gives notificationsEnabled its first value, so
        // returning from system settings refreshes the switch.
        viewModel.setIfNotificationsEnabled()
    }
}
