/*
 * Builds a non-cancelable alert dialog around an inflated layout with a transparent window
 * background, and routes clicks on both the button and the close image to one shared listener. The
 * nullable onLightUpClick callback can be set by callers, but nothing in this class invokes it.
 */
package com.privovio.godofwealth2.view.billing

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.search.ActionClickListener

class LightUpDialog : DialogFragment() {

    lateinit var light_up_button: Button
    lateinit var cancel_imageView: ImageView
    val clickListener = ActionClickListener(this, 2)

    var onLightUpClick: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and taps outside do not dismiss the dialog, so it can only close through
        // the click handling.
        isCancelable = false
        // The root is null because the AlertDialog hosts the view; layout params from a parent are
        // not applied.
        val rootView = LayoutInflater.from(requireContext())
            .inflate(R.layout.light_up_dialog_layout, null)
        light_up_button = rootView.findViewById(R.id.light_up_button)
        cancel_imageView = rootView.findViewById(R.id.cancel_imageView)
        // Both views share the single listener created with the fragment, so it receives clicks
        // from either view.
        light_up_button.setOnClickListener(clickListener)
        cancel_imageView.setOnClickListener(clickListener)

        return AlertDialog.Builder(requireContext())
            .setView(rootView)
            .create()
            .apply {
                // The transparent background lets the layout's own shape show without the default
                // dialog frame.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
