package com.privovio.godofwealth2.view.lightup.edit

import android.content.DialogInterface

/**
 * The negative button's listener of a login error dialog.
 */
interface EditDialogListener : DialogInterface.OnClickListener
