/*
 * Builds a cancelable AlertDialog from strings kept in the fragment's arguments bundle, which the
 * companion's newInstance fills and onCreateDialog reads back under the same keys. Title, message
 * and each button are added only when their argument is non-null, so a missing key simply leaves
 * that part out.
 */
package app.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import common.KeyValuePair

class ConfirmDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val title = arguments?.getString("title")
        val message = arguments?.getString("message")
        val positiveText = arguments?.getString("positionText")
        val negativeText = arguments?.getString("negativeText")

        val builder = AlertDialog.Builder(context).setCancelable(true)
        title?.let(builder::setTitle)
        message?.let(builder::setMessage)
        positiveText?.let {
            // DEFAULT_VALUE is 0, which DialogClickListener treats as a no-op, so tapping this
            // button only closes the dialog.
            builder.setPositiveButton(it, DialogClickListener(this, DEFAULT_VALUE))
        }
        negativeText?.let {
            builder.setNegativeButton(it) { _, _ ->
                /**
                 * cancel
                 */
            }
        }

        return builder.create()
    }


    companion object DialogFragmentFactory {

        const val DEFAULT_VALUE = 0


        fun newInstance(
            message: String?,
            positiveText: String?
        ): ConfirmDialogFragment {
            return ConfirmDialogFragment().apply {
                // Title and negative text are always null here, so a dialog made this way shows
                // just the message and one positive button.
                arguments = bundleOf(
                    KeyValuePair("title", null),
                    KeyValuePair("message", message),
                    KeyValuePair("positionText", positiveText),
                    KeyValuePair("negativeText", null)
                )
            }
        }
    }
}
