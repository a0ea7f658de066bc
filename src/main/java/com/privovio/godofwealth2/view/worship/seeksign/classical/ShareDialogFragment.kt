/*
 * A dialog fragment that reads a ShareText from its arguments and shows its number and explanation
 * joined by a newline. The positive button passes that same text with tag 10089 to shareText, and
 * the negative button only closes.
 */
package com.privovio.godofwealth2.view.worship.seeksign.classical

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.ui.helper.shareText
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.model.data.seeksign.ShareText

/**
 * Shows the poem sign's share text and shares it; the share receiver records a seek share (tag 10089).
 */
class ShareDialogFragment : DialogFragment() {

    companion object {
        const val BUNDLE_KEY_DATA = "data"
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A missing ShareText or field is dropped, leaving a shorter or blank message.
        val text = arguments?.getSerializable(BUNDLE_KEY_DATA) as ShareText?
        val body = listOfNotNull(text?.number, text?.explain).joinToString("\n")
        return AlertDialog.Builder(requireContext())
            .setMessage(body)
            .setPositiveButton(R.string.seek_sign_share) { _, _ -> requireContext().shareText(body, 10089) }
            .setNegativeButton(R.string.String_Cancel, null)
            .create()
    }
}
