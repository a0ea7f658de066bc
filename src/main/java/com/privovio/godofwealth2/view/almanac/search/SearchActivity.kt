/*
 * Shows the almanac calendar layout and, in onCreate, observes the search-history view model's
 * state with a SwitchingChangeObserver built from this activity and 1. Both view models are
 * supplied lazily by Koin and scoped to this activity.
 */
package com.privovio.godofwealth2.view.almanac.search

import android.os.Bundle
import com.privovio.godofwealth2.R
import com.privovio.godofwealth2.view.BaseActivity
import com.privovio.godofwealth2.view.almanac.SwitchingChangeObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchActivity : BaseActivity() {
    private val resultViewModel: AlmanacSearchHistoryViewModel by viewModel()
    private val searchViewModel: AlmanacSearchViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_almanac_calendar)

        resultViewModel.state.observe(this, SwitchingChangeObserver(this, 1))
    }
}
