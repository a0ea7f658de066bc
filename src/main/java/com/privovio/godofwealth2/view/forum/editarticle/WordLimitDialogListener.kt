/*
 * Positive-button action for the length-limit alert; it only logs a debug line.
 */
package com.privovio.godofwealth2.view.forum.editarticle

import android.content.DialogInterface
import logging.AppLogger

val WordLimitDialogListener = { _: DialogInterface ->
    AppLogger.d("Words of wish already reach upper limit.")
}
