/*
 * A dialog that cannot be cancelled and shows a first-use layout chosen by the Type stored in its
 * arguments under "type". Only its OK button closes it. Type is a Parcelable sealed class, so it
 * fits in the arguments Bundle and is restored along with the fragment.
 */
package com.privovio.godofwealth2.view

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.privovio.godofwealth2.R
import kotlinx.parcelize.Parcelize

class FirstUseDialog : DialogFragment() {
    sealed class Type : Parcelable {
        @Parcelize
        object IncenseStick : Type()
    }

    companion object {
        /**
         * Passed as the style, 0 matches DialogFragment.STYLE_NORMAL, so the theme alone sets the
         * look.
         */
        const val DEFAULT_STATE = 0

        /** Shows the dialog of [type] now, under the tag "FirstUseDialog". */
        fun showFragment(manager: FragmentManager, type: Type) = FirstUseDialog().apply {
            // showNow commits right away, so the fragment is added by the time this returns.
            arguments = Bundle().apply { putParcelable("type", type) }
        }.showNow(manager, "FirstUseDialog")

        /** The incense stick's first-use dialog, its type in its arguments. */
        fun newInstance() = FirstUseDialog().apply { arguments = Bundle().apply { putParcelable("type", Type.IncenseStick) } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back presses and outside touches do not dismiss the dialog.
        isCancelable = false
        setStyle(DEFAULT_STATE, R.style.MsgDialogTheme_NoFloating_BlackSpace_MultWord_1)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The when covers every Type plus null, so each new Type needs a layout branch here. Null
        // means the dialog was created without the "type" argument.
        return when (arguments?.getParcelable<Type>("type")) {
            Type.IncenseStick -> inflater.inflate(R.layout.fragment_first_use_incense, container, false)
            null -> throw IllegalArgumentException("請使用createBundle()")
        }
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        rootView.findViewById<Button>(R.id.btnOK).setOnClickListener {
            // This avoids an exception if the click arrives after the state has been saved.
            dismissAllowingStateLoss()
        }
    }
}
