/*
 * Shows a non-cancelable confirm dialog with a transparent window background. Its OK and cancel
 * views both route to a ClickListener of type 0. That listener dismisses the dialog on cancel, and
 * on OK it first invokes onConfirm, if one is set, and then dismisses.
 */
package app.ui.click

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R

class ConfirmDialogFragment: DialogFragment() {

    var onConfirm: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialogfragment_confirm, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        view.findViewById<Button>(R.id.button_confirm_ok).also {
            it.setOnClickListener(clickListener)
            // The OK button is hidden only when the arguments hold is_paid as true. Missing
            // arguments or a missing key leave it visible.
            it.visibility = if (arguments?.getBoolean("is_paid") == true) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
        view.findViewById<ImageView>(R.id.button_confirm_cancel).setOnClickListener(clickListener)
    }

    val clickListener = ClickListener(this, 0)
}
