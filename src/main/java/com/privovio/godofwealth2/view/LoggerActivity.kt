/*
 * Base activity that writes each lifecycle callback to AppLogger. Start-side entries are logged
 * after super returns. Pause, stop and destroy entries are logged before super runs, so each entry
 * falls outside the framework's own work.
 */
package com.privovio.godofwealth2.view

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import logging.AppLogger

abstract class LoggerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is null on a fresh start, so the log shows whether the activity was
        // recreated.
        AppLogger.logLifecycle("onCreate:$savedInstanceState")
    }

    override fun onDestroy() {
        AppLogger.logLifecycle("onDestroy")
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.logLifecycle("onNewIntent:$intent")
    }

    override fun onPause() {
        AppLogger.logLifecycle("onPause")
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AppLogger.logLifecycle("onResume")
    }

    override fun onStart() {
        super.onStart()
        AppLogger.logLifecycle("onStart")
    }

    override fun onStop() {
        AppLogger.logLifecycle("onStop")
        super.onStop()
    }
}
