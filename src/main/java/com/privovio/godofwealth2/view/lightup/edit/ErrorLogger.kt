/*
 * Sends each Throwable it receives to AppLogger.logError, with no other handling.
 */
package com.privovio.godofwealth2.view.lightup.edit

import logging.AppLogger

object ErrorLogger : ((Throwable) -> Unit) {

    override fun invoke(e: Throwable) {
        AppLogger.logError(e)
    }

}
