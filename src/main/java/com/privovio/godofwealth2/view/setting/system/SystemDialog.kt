/*
 * A dialog fragment showing the feedback layout with two buttons: the mail button passes the
 * customer-service address string, the feedback string and an empty string to
 * EmailHelper.sendEmail and then closes the dialog, and the close button only closes it.
 */
package com.privovio.godofwealth2.view.setting.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import mail.EmailHelper

/**
 * The feedback dialog of the system settings: a mail to customer service, or close.
 */
class SystemDialog : DialogFragment() {

    companion object {
        /**
         * Returns a new dialog with no arguments on each call.
         */
        fun getInstance() = SystemDialog()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.feedback_mail_button).setOnClickListener {
            EmailHelper.sendEmail(requireContext(), getString(R.string.customer_service_email), getString(R.string.setting_feedback), "")
            dismiss()
        }
        view.findViewById<View>(R.id.feedback_close_button).setOnClickListener { dismiss() }
    }
}
