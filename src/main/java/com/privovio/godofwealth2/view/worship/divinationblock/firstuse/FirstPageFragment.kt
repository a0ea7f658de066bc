/*
 * Shows the first instruction page, whose button asks the view model shared with the parent dialog
 * to move the pager to the second page.
 */
package com.privovio.godofwealth2.view.worship.divinationblock.firstuse

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.Fragment
import com.privovio.godofwealth2.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * 操作聖筊說明頁面。
 */
internal class FirstPageFragment : Fragment(R.layout.fragment_first_use_first_page) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Button>(R.id.first_action).setOnClickListener {
            viewModel.showSecondPage()
        }
    }

    /**
     * Taken from the parent fragment, the dialog hosting the pager, so the dialog sees this page's
     * events; it is first read on a click, after the fragment is attached, so
     * requireParentFragment does not throw.
     */
    val viewModel by lazy {
        requireParentFragment().getViewModel<FirstPageViewModel>()
    }

    companion object {
        internal const val DEFAULT_VALUE = 0
    }

}
