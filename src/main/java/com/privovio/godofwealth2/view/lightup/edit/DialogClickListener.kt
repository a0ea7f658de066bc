/*
 * Handles a dialog click for one of three owners, chosen by kind. Kind 0 casts owner to
 * GodLampEditDialog, dismisses its alert and sets a time. Kind 1 closes a
 * MemberBindCellphoneVerifyActivity. Any other kind reports a failure through a
 * LoginDialogFragment's listener. A kind that does not match the owner's class throws
 * ClassCastException.
 */
package com.privovio.godofwealth2.view.lightup.edit

import android.content.DialogInterface
import com.privovio.godofwealth2.model.data.GodLamp
import com.privovio.godofwealth2.view.lightup.edit.GodLampEditDialog
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import loginui.LoginDialogFragment

class DialogClickListener(private val owner: Any, private val kind: Int) :
    DialogInterface.OnClickListener{
    override fun onClick(dialog: DialogInterface?, which: Int) {

        when(kind){
            0 -> (owner as GodLampEditDialog).apply {
                alertDialog?.dismiss()
                // Maps the earthly-branch index to its starting hour
                editViewModel.setTime(
                    GodLamp.Time(
                    when (which) {
                        0 -> 23
                        1 -> 1
                        2 -> 3
                        3 -> 5
                        4 -> 7
                        5 -> 9
                        6 -> 11
                        7 -> 13
                        8 -> 15
                        9 -> 17
                        10 -> 19
                        11 -> 21
                        12 -> 25
                        else -> throw (IllegalArgumentException("錯誤的地支位置"))
                    },
                    0
                )
            )}

            1 -> (owner as MemberBindCellphoneVerifyActivity).apply {
                finishAfterTransition()
            }
            else -> (owner as LoginDialogFragment).apply {
                clicked = true
                listener?.onFailure(isSuccess, dialogType.toLoginError(), apiAction)
            }
        }
    }
}
