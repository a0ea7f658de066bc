package com.privovio.godofwealth2.view.worship.wish.edit

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A spinner shown while the wish is being saved.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }

    fun setShow(show: Any?) = if (show == true) show() else dismiss()
}
