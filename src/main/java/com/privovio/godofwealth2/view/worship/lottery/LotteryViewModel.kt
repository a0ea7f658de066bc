/*
 * Exposes whether the use case currently has any lucky numbers. The useCase and the writable event
 * are public so that LotteryActivity can refresh the value itself.
 */
package com.privovio.godofwealth2.view.worship.lottery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.usecase.LuckyNumberUseCase

class LotteryViewModel(val useCase: LuckyNumberUseCase) : ViewModel() {

    val mutableIsEmpty: SingleLiveEvent<Boolean> = SingleLiveEvent()

    val isEmpty: LiveData<Boolean> = mutableIsEmpty

    init {

        val nums = useCase.getLuckyNumbers()
        mutableIsEmpty.value = nums.isEmpty()
    }
}
