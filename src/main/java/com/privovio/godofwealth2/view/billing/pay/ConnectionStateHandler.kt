/*
 * Logs a debug line for each billing connection state. The four fixed states each log a fixed
 * text, and Error logs its throwable's message. Any other subtype falls to the else branch and is
 * ignored.
 */
package com.privovio.godofwealth2.view.billing.pay

import connection.ConnectionState
import logging.AppLogger

object ConnectionStateHandler: (ConnectionState) -> Unit {
    override fun invoke(connectionState: ConnectionState) {
        when (connectionState) {
            ConnectionState.Disconnected -> AppLogger.d("已斷線")
            ConnectionState.Disconnecting -> AppLogger.d("斷線中")
            ConnectionState.Connected -> AppLogger.d("已連線")
            ConnectionState.Connecting -> AppLogger.d("連線中")
            is ConnectionState.Error -> AppLogger.d("錯誤:${connectionState.throwable.message}")
            else -> {}
        }
    }
}
