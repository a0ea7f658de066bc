/*
 * Shows one tutorial page whose layout id comes from the fragment arguments, defaulting to
 * fortune_tutorial_1. The next button, the cross and the system back press all call advanceStep on
 * a view model shared through the activity, so the step state outlives any single page fragment.
 * Messages.newInstance builds the fragment with the layout id stored under ARG_RESOURCE_ID.
 */
package com.privovio.godofwealth2.view.fortune.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.privovio.godofwealth2.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FortuneTutorialFragment : Fragment() {

    val viewModel: FortuneTutorialViewModel by sharedViewModel()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.onBackPressedDispatcher?.let {
            // Tied to the view lifecycle, the callback is removed when the view is destroyed.
            // Because it is enabled from the start, it consumes every back press and moves the
            // tutorial forward instead of letting the activity go back.
            it.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    viewModel.advanceStep()
                }
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root =
            inflater.inflate(arguments?.getInt(ARG_RESOURCE_ID) ?: R.layout.fortune_tutorial_1, container, false)
        // The safe call skips the listener on any page layout that has no such button.
        root.findViewById<TextView>(R.id.button_next)?.setOnClickListener {
            viewModel.advanceStep()
        }
        root.findViewById<ImageView>(R.id.cross)?.setOnClickListener {
            viewModel.advanceStep()
        }
        return root
    }

    object Messages {
        fun newInstance(resourceId: Int): FortuneTutorialFragment {
            val fragment = FortuneTutorialFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_RESOURCE_ID, resourceId)
            }
            return fragment
        }
    }

    companion object {
        private const val ARG_RESOURCE_ID = "arg_resource_id"
    }
}
