/*
 * Marks the fragment clicked, so pausing it no longer reports success, then hands its success
 * flag, error and action to the listener's onFailure.
 */
package loginui

import android.content.DialogInterface

internal class DialogClickListener(val dialogFragment: LoginDialogFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialogFragment.clicked = true
        dialogFragment.listener?.onFailure(
            dialogFragment.isSuccess,
            dialogFragment.dialogType.toLoginError(),
            dialogFragment.apiAction
        )
    }
}
