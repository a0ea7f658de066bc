package com.privovio.godofwealth2.view.forum.entireforum

import android.view.View

/**
 * Passes the sheet's action type to its callback, then closes the sheet.
 */
class MoreToolClickListener(
    private val actionType: String,
    private val sheet: MoreToolBottomSheetDialogFragment,
): View.OnClickListener {

    override fun onClick(v: View) {
        // Unknown types report null instead of the raw string, so callbacks only ever see the two
        // delete actions or null.
        when (actionType) {
            "delete_article" -> sheet.onActionSelected?.invoke("delete_article")
            "delete_reply" -> sheet.onActionSelected?.invoke("delete_reply")
            else -> sheet.onActionSelected?.invoke(null)
        }
        // The sheet closes after every tap, even when no callback is set.
        sheet.dismiss()
    }
}
