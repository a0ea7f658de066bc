/*
 * Shows a full-screen, non-cancelable donation prompt whose texts come from a Type read from the
 * fragment arguments under the key "type". onCreate sets the style before any view exists, and
 * onViewCreated fills in the prompt and hint texts from the Type's string resources. Clicks on the
 * back and donate buttons pass through throttleClicks and then call the optional callbacks that
 * the caller sets. Type is a Parcelable sealed class, so the caller must put it in the arguments
 * before the fragment is shown.
 */
package com.privovio.godofwealth2.view.billing

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.utils.throttleClicks
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.parcelize.Parcelize

class PromptDonateDialog : DialogFragment() {
    var onDonateClick: (() -> Unit)? = null
    var onBackClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = false
        // setStyle only takes effect when called before the dialog is created, which is why it
        // sits in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.prompt_view_donate_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If the arguments or the "type" entry are missing, this throws as soon as the view is
        // created.
        val type = arguments?.getParcelable<Type>("type")
            ?: throw IllegalArgumentException("請選擇正確的Type")

        // The when needs no else branch because it covers both Type subclasses. DivinationBlock(3)
        // passes 3 as the format argument of its prompt string; SeekSign uses its string as is.
        view.findViewById<TextView>(R.id.promptTextView).text = when (type) {
            is Type.DivinationBlock -> getString(type.textResId, type.count)
            Type.SeekSign -> getString(type.textResId)
        }
        view.findViewById<TextView>(R.id.featureTextView).text = getString(type.hintResId)
        view.findViewById<Button>(R.id.back_button).clicks().throttleClicks()
            .subscribe {
                // If no callback has been set, the click does nothing.
                onBackClick?.invoke()
            }

        view.findViewById<Button>(R.id.donate_button).clicks().throttleClicks()
            .subscribe {
                onDonateClick?.invoke()
            }
    }

    /**
     * Each subtype fixes a pair of string resource ids, one for the prompt text and one for the
     * hint.
     */
    sealed class Type(
        @StringRes val textResId: Int,
        @StringRes val hintResId: Int
    ) : Parcelable {

        /**
         * count is the only per-instance value, and it is used only to format the prompt text.
         */
        @Parcelize
        data class DivinationBlock(val count: Int) : Type(
            R.string.divinationBlockPromptText,
            R.string.divinationBlockHintText
        )

        @Parcelize
        object SeekSign : Type(
            R.string.seekSignPromptText,
            R.string.seekSignHintText
        )

    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
