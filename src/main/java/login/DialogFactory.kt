package login

import android.app.AlertDialog

import com.privovio.godofwealth2.view.lightup.edit.EditDialogListener

import loginui.DialogClickListener

/**
 * Positive and negative actions take separate listener types. The dialog is returned built but not
 * shown.
 */
interface DialogFactory {
    fun createDialog(
        builder: AlertDialog.Builder,
        positiveListener: DialogClickListener,
        negativeListener: EditDialogListener
    ):AlertDialog
}
