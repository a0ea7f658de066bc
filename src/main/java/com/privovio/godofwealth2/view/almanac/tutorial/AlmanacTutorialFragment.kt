/*
 * Shows one almanac tutorial page, using the layout resource passed to newInstance, or the default
 * tutorial layout when the fragment has no arguments. The view model is obtained with
 * sharedViewModel, so every page shares one step state. The skip view hands clicks to
 * TutorialClickListener with type 0, which moves that shared step forward.
 */
package com.privovio.godofwealth2.view.almanac.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import com.privovio.godofwealth2.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AlmanacTutorialFragment : Fragment() {

    val viewModel by sharedViewModel<AlmanacTutorialViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The key must match the one newInstance writes; when arguments are null the default
        // tutorial layout is inflated.
        val id: Int = arguments?.getInt("arg_resource_id") ?: R.layout.fragment_almanac_tutorial
        val contView: View = inflater.inflate(
            id,
            container,
            false
        )
        // Every layout passed in must contain a TextView with id skip, because the lookup result
        // is used without a null check.
        contView.findViewById<TextView>(R.id.skip).apply {
            setOnClickListener(
                TutorialClickListener(this@AlmanacTutorialFragment, 0)
            )
        }
        return contView
    }

    companion object Factory {
        fun newInstance(
            @LayoutRes fragmentRes: Int
        ): AlmanacTutorialFragment {
            // Putting the layout id in the arguments Bundle lets it be read again when the
            // fragment is recreated.
            return AlmanacTutorialFragment().apply {
                arguments = Bundle().apply {
                    putInt("arg_resource_id", fragmentRes)
                }
            }
        }
    }


}
