package com.privovio.loginlibrary.view.forgotpassword

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privovio.loginlibrary.R

/**
 * Tells the user that the code to reset the password was sent to the e-mail address.
 */
internal class SendEmailResultFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.loginlibrary_forgotPassword_email_sent)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        fun newInstance() = SendEmailResultFragment()
    }
}
