package com.privovio.loginlibrary.view.bind.cellphone.verify

import android.content.DialogInterface

/**
 * The button of the member-bind pages' error alert: the alert closes and the page stays for
 * another try.
 */
class CellphoneVerifyContinueListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
