/*
 * Shows the second instruction page. Its button calls finish on the view model shared with the
 * parent dialog, which stores that first use is done and then lets the dialog dismiss itself.
 */
package com.privovio.godofwealth2.view.worship.divinationblock.firstuse

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.privovio.godofwealth2.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 操作聖筊說明頁面2。
 */
internal class SecondPageFragment : Fragment(R.layout.fragment_first_use_second_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.second_action).setOnClickListener {
            viewModel.finish()
        }
    }

    /**
     * Resolved from the parent dialog, so finish reaches the same instance whose finished event
     * the dialog observes.
     */
    val viewModel by lazy {
        requireParentFragment().getViewModel<FirstPageViewModel>()
    }

    companion object {
        internal const val DEFAULT_VALUE = 0
    }

}
