/*
 * Builds an AlertDialog from a given builder, wiring a plain positive click listener and an
 * EditDialogListener for the negative side.
 */
package login

import android.app.AlertDialog
import android.content.DialogInterface

import com.privovio.godofwealth2.view.lightup.edit.EditDialogListener

interface DialogFactory {
    fun createDialog(
        builder: AlertDialog.Builder,
        positiveListener: DialogInterface.OnClickListener,
        negativeListener: EditDialogListener
    ):AlertDialog
}
