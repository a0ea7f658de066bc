/*
 * Shows a cancelable two-button dialog built from FrameTwoButtonBinding. onCreate sets the style,
 * and onCreateView inflates the binding and keeps it. onViewCreated then wires both buttons with
 * the "from" argument, and onDestroy clears the binding.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.almanac.search.AlmanacClickListener
import com.privovio.godofwealth2.view.forum.singlearticle.ItemActionClickListener
import app.layout.FrameTwoButtonBinding

class IncenseStickDialogFragment : DialogFragment() {
    /**
     * Non-null only from onCreateView until onDestroy; the !! uses in onViewCreated depend on
     * onCreateView having set it first.
     */
    var binding: FrameTwoButtonBinding? = null

    /**
     * Set by the caller before showing; IncenseStickDialogConfirmClickListener invokes it when
     * confirm is clicked.
     */
    var onConfirm: (() -> Unit)? = null

    companion object {
        const val DEFAULT_STYLE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isCancelable = true
        // 0 is DialogFragment.STYLE_NORMAL, so only the R.style.Dialog theme changes the look.
        setStyle(DEFAULT_STYLE, R.style.Dialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FrameTwoButtonBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both missing arguments and a missing "from" key fall back to "from_account".
        val from = arguments?.getString("from") ?: "from_account"

        binding!!.buttonSecond.setOnClickListener(
            AlmanacClickListener(
                3,
                this,
                from
            )
        )
        binding!!.buttonFirst.setOnClickListener(
            ItemActionClickListener(
                1,
                from,
                this
            )
        )
    }


}
