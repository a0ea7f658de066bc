/*
 * Bound Android service whose onBind hands every client the same plain Binder kept in the
 * companion object.
 */
package com.privovio.browser

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder

internal class KeepAliveService : Service() {
    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    companion object {
        private val binder = Binder()
    }
}
