/*
 * Registers a Koin factory that builds a new AlmanacSearchHistoryViewModel with no dependencies
 * and ignores the lookup parameters.
 */
package com.privovio.godofwealth2.di

import com.privovio.godofwealth2.view.almanac.search.AlmanacSearchHistoryViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AlmanacSearchViewModelProvider: (Scope, ParametersHolder) -> AlmanacSearchHistoryViewModel = { scope, _ ->
    AlmanacSearchHistoryViewModel()
}
