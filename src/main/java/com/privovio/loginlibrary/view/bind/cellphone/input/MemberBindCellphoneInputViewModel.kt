package com.privovio.loginlibrary.view.bind.cellphone.input

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.view.bind.cellphone.input.usecase.MemberBindCellphoneInputUseCase
import com.privovio.loginlibrary.view.bind.cellphone.verify.MemberBindCellphoneVerifyActivity
import kotlinx.coroutines.launch
import login2.SimpleTimestampedLiveData

/**
 * Sends the SMS code of the member bind flow; a sent code is published as the verify screen's
 * input, and a failed send publishes nothing.
 */
internal class MemberBindCellphoneInputViewModel(
    private val useCase: MemberBindCellphoneInputUseCase
) : ViewModel() {

    val smsResult = SimpleTimestampedLiveData<MemberBindCellphoneVerifyActivity.CellphoneVerifyContract.ExtraData>()

    fun startSendSmsCode(cellphone: String) {
        viewModelScope.launch {
            useCase(cellphone).onSuccess {
                smsResult.setValue(MemberBindCellphoneVerifyActivity.CellphoneVerifyContract.ExtraData(it))
            }
        }
    }
}
