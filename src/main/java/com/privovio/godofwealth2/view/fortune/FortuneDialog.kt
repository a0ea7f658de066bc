/*
 * A dialog fragment that cannot be cancelled. It inflates the fortune layout and passes clicks on
 * its donate and share-unlock buttons to callbacks that the host assigns. Clicks on its cancel
 * image close it. Every click stream goes through throttleClicks before it acts.
 */
package com.privovio.godofwealth2.view.fortune

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.jakewharton.rxbinding3.view.clicks
import com.privovio.godofwealth2.utils.throttleClicks
import com.privovio.godofwealth2.R

class FortuneDialog : DialogFragment() {

    /**
     * The host sets these before clicks arrive. While a callback is null, a click on its button
     * does nothing because of the safe call.
     */
    var onShareUnlock: (() -> Unit)? = null
    var onDonate: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and taps outside the dialog do not close it, so within this class the
        // cancel image is how it dismisses itself.
        isCancelable = false
        setStyle(STYLE_NORMAL, R.style.dialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fortune, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.donate_button).run {
            clicks().throttleClicks().subscribe {
                onDonate?.invoke()
            }
        }
        view.findViewById<Button>(R.id.share_unlock_button).run {
            clicks().throttleClicks().subscribe {
                onShareUnlock?.invoke()
            }
        }
        view.findViewById<ImageView>(R.id.cancel_imageView).run {
            clicks().throttleClicks().subscribe {
                dismiss()
            }
        }
    }

    companion object {
        const val STYLE_NORMAL = 0
    }

}
