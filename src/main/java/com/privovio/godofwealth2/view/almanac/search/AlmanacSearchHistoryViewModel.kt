/*
 * Holds a shared result-screen state, either toggle or result, as LiveData that starts at TOGGLE
 * and that any holder can write.
 */
package com.privovio.godofwealth2.view.almanac.search

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AlmanacSearchHistoryViewModel : ViewModel() {

    enum class ResultState { TOGGLE, RESULT }

    val stateMutable = MutableLiveData<ResultState>().apply { value = ResultState.TOGGLE }

    val state: MutableLiveData<ResultState> = stateMutable
}
