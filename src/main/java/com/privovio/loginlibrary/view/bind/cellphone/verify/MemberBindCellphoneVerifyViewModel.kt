/*
 * Holds the cellphone verification screen's state: the phone number and use case its extensions
 * call, a countdown ViewState written by countDown, and Result values that verify and resend
 * publish. requestAgainCoroutine launches resend in viewModelScope, so it is cancelled when the
 * view model is cleared.
 */
package com.privovio.loginlibrary.view.bind.cellphone.verify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.privovio.loginlibrary.view.bind.cellphone.verify.usecase.MemberBindCellphoneVerifyUseCase
import viewstate.ViewState
import kotlinx.coroutines.Job
import login2.SimpleTimestampedLiveData

internal class MemberBindCellphoneVerifyViewModel(
    val cellphone: String,
    val useCase: MemberBindCellphoneVerifyUseCase
) : ViewModel() {
    /**
     * Written by countDown; observers should use the LiveData-typed view on the next line.
     */
    val countDownState = MutableLiveData<ViewState>()
    val countDownStateLiveData: LiveData<ViewState> = countDownState

    val verifyResult = SimpleTimestampedLiveData<Result<Unit>>()
    val verifyResultFlow: SimpleTimestampedLiveData<Result<Unit>> = verifyResult

    val resendResult = SimpleTimestampedLiveData<Result<Unit>>()
    val resendResultFlow: SimpleTimestampedLiveData<Result<Unit>> = resendResult

    /**
     * 控制重發驗證碼倒數
     */
    var job: Job? = null

    /** Resends the verify code in this view model's scope. */
    fun requestAgainCoroutine() = viewModelScope.launch { resend() }
}
