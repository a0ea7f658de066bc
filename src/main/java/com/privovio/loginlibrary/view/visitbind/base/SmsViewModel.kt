/*
 * Relays SMS one-time codes into smsCodeState, a lazily created timestamped LiveData;
 * receiveSmsCode sets it from a coroutine in viewModelScope, so setValue runs on the main thread.
 */
package com.privovio.loginlibrary.view.visitbind.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import login2.SimpleTimestampedLiveData

/**
 * Control to obtain sms verify code result.
 */
class SmsViewModel : ViewModel() {

    val smsCodeState: SimpleTimestampedLiveData<String> by lazy {
        SimpleTimestampedLiveData<String>()
    }

    fun receiveSmsCode(oneTimeCode: String) {
        viewModelScope.launch {
            smsCodeState.setValue(oneTimeCode)
        }
    }

}
