/*
 * Shows a hint dialog that cannot be cancelled, with its layout chosen by a Parcelable Type stored
 * in its arguments. The only defined type, Wish, inflates the wish hint layout, and its single
 * button dismisses the dialog.
 */
package com.privovio.godofwealth2.view.worship.wish

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import kotlinx.parcelize.Parcelize
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DevotionHintDialog : DialogFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
        private const val BUNDLE_KEY_TYPE = "type"
    }

    /**
     * Because the class is sealed, the when in onCreateView is exhaustive, so adding a subtype
     * requires a new branch there.
     */
    sealed class Type : Parcelable {
        @Parcelize
        object Wish : Type()
    }

    private val viewModel: WishViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not close the dialog, so the button is the only way
        // to close it.
        isCancelable = false
        // DEFAULT_FLAG is 0, the value of DialogFragment.STYLE_NORMAL, so only the theme changes
        // the dialog's appearance.
        setStyle(DEFAULT_FLAG, R.style.DialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return when (arguments?.getParcelable(BUNDLE_KEY_TYPE) as Type?) {
            Type.Wish -> {
                inflater.inflate(
                    R.layout.dialog_wish_hint,
                    container,
                    false
                )
            }
            // Missing arguments or a missing type key end up here and make view creation throw.
            null -> throw IllegalArgumentException("請使用createBundle()")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.searchButton).setOnClickListener {
            dismiss()
        }
    }
}
