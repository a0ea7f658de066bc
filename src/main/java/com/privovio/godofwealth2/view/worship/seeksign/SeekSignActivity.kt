/*
 * Hosts the seek-sign fragment under a fixed tag and lets that fragment veto back presses through
 * its ExitGuard check.
 */
package com.privovio.godofwealth2.view.worship.seeksign

import android.os.Bundle
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.BaseActivity

class SeekSignActivity : BaseActivity(R.layout.activity_seek_sign) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the tagged fragment, so this check keeps
        // a second copy from replacing it.
        if (supportFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.worship.seeksign.b") == null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(
                R.id.seekSignFrameLayout,
                SeekSignFragment::class.java.newInstance().apply { arguments = null },
                "com.privovio.godofwealth2.view.worship.seeksign.b"
            )
            transaction.commit()
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("com.privovio.godofwealth2.view.worship.seeksign.b")
        // If no ExitGuard fragment is found under the tag, the back press is ignored as well.
        if (fragment is ExitGuard && fragment.canExit()) {
            super.onBackPressed()
        }
    }
}
