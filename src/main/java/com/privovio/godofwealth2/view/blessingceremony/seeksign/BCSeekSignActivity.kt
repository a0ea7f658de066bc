/*
 * Hosts one seek-sign fragment in a frame container and lets that fragment decide whether back
 * navigation may leave. onCreate adds the fragment under a fixed tag, and onBackPressed looks it
 * up by the same tag, so the two tags must match.
 */
package com.privovio.godofwealth2.view.blessingceremony.seeksign

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import app.layout.FrameContainerBinding

import com.privovio.godofwealth2.view.worship.seeksign.ExitGuard

class BCSeekSignActivity : AppCompatActivity() {
    lateinit var binding: FrameContainerBinding

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.blessingceremony.seeksign.a")
        // If the fragment is missing or is not an ExitGuard, the back press is swallowed and the
        // activity stays open.
        if (fragment is ExitGuard && fragment.canExit()) {
            // Result code 884 is set and the activity finishes only when the guard allows exit.
            setResult(884)
            super.onBackPressed()
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FrameContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A fragment that is restored after recreation keeps its tag, so this check stops a second
        // copy from being added.
        if (supportFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.blessingceremony.seeksign.a") == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(
                    binding.contentFrame.id,
                    BCSeekSignFragment().apply {
                        arguments = null
                    },
                    "com.privovio.godofwealth2.view.blessingceremony.seeksign.a"
                )
                .commit()
        }
    }
}
