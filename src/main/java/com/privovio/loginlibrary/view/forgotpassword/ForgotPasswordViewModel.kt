/*
 * Requests a forgot-password verification code by phone or by email through the matching use case,
 * inside viewModelScope. Each request publishes its result to verifyCodeEvent, then sets
 * requestingState to NOT_REQUESTING.
 */
package com.privovio.loginlibrary.view.forgotpassword

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.usecase.cellphone.requestverifycodeforgotpassword.RequestCellphoneVerifyCodeForgotPasswordUseCase
import com.privovio.loginlibrary.module.usecase.email.requestverifycodeforgotpassword.RequestEmailVerifyCodeForgotPasswordUseCase
import ia.RequestState
import ia.VerifyCodeRequestResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import login2.SimpleTimestampedLiveData

internal class ForgotPasswordViewModel(
    val cellphoneUseCase: RequestCellphoneVerifyCodeForgotPasswordUseCase,
    val emailUseCase: RequestEmailVerifyCodeForgotPasswordUseCase
) : ViewModel() {
    // 送出email / 電話號碼後的結果
    val verifyCodeEvent by lazy { SimpleTimestampedLiveData<VerifyCodeRequestResult>() }

    // 按鈕狀態
    val requestingState by lazy { MutableLiveData<RequestState>() }

    var job: Job? = null

    // 送出電話號碼後，向後台取得驗證碼
    fun getSmsVerifyCode(phoneNumber: String) = viewModelScope.launch {
        val event = verifyCodeEvent
        // Suspends until the use case returns, and its result's isSuccess picks which event is
        // sent.
        val result = cellphoneUseCase.invoke(phoneNumber)
        // On success the event carries the phone number that was passed in.
        event.setValue(if (result.isSuccess) {
            VerifyCodeRequestResult.SmsCodeSent(phoneNumber)
        } else VerifyCodeRequestResult.SmsCodeFailed())
        // Set after the event, so an observer of requestingState sees the request end only once
        // its result has been published.
        requestingState.value = RequestState.NOT_REQUESTING
    }

    // 送出email後，向後台取得驗證碼
    fun getEmailVerifyCode(email: String) = viewModelScope.launch {
        val event = verifyCodeEvent
        val result = emailUseCase.invoke(email)
        // On success the event carries the email address that was passed in.
        event.setValue(if (result.isSuccess) {
            VerifyCodeRequestResult.EmailCodeSent(email)
        } else VerifyCodeRequestResult.EmailCodeFailed())
        requestingState.value = RequestState.NOT_REQUESTING
    }
}
