/*
 * Shows the light-up screen from its layout and gives the header button a ClickDispatchListener
 * with action 2.
 */
package com.privovio.godofwealth2.view.blessingceremony

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.search.ClickDispatchListener
import app.layout.FrameHeaderBinding

class BlessingCeremonyLightUpActivity : AppCompatActivity() {
    lateinit var binding: FrameHeaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is lateinit, so it has to be assigned here before the listener line below
        // reads it.
        layoutInflater.inflate(R.layout.activity_blessing_ceremony_light_up, null, false).apply {
            binding = FrameHeaderBinding.bind(this)
            setContentView(this)
        }

        binding.headerBinding.buttonAction.setOnClickListener(ClickDispatchListener(this, 2))
    }
}
