/*
 * Requests the SMS verify code for binding a cellphone through BindCellphoneRepository and exposes
 * the outcome as timestamped LiveData: VerifyData on success, or the ErrorType from an
 * EventException on failure.
 */
package com.privovio.loginlibrary.view.visitbind.registery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import kotlinx.coroutines.launch
import login.ErrorType
import login2.EventException
import login2.SimpleTimestampedLiveData
import login2.VerifyData

/**
 * Cellphone register page view model.
 */
class RegisterCellphoneViewModel(
    private val repository: BindCellphoneRepository
) : ViewModel() {

    private val errorStateSource by lazy {
        SimpleTimestampedLiveData<ErrorType>()
    }

    /**
     * 發生錯誤狀態
     */
    val errorState: SimpleTimestampedLiveData<ErrorType> = errorStateSource

    private val successStateSource by lazy {
        SimpleTimestampedLiveData<VerifyData>()
    }

    /**
     * register成功狀態
     */
    val successState: SimpleTimestampedLiveData<VerifyData> = successStateSource

    val loadingState by lazy {
        SimpleTimestampedLiveData<Boolean>()
    }

    fun nextStep(countryCode: String, cellphone: String) {
        viewModelScope.launch {
            val result = repository.getBindCellphoneVerifyCode(
                countryCode = countryCode,
                cellphone = cellphone
            )

            // loadingState is cleared once the request returns, before either result is posted;
            // for exception types other than EventException, this is the only update.
            loadingState.setValue(false)

            // bind成功
            result.onSuccess {
                successStateSource.setValue(it)
            }

            // bind失敗
            result.onFailure { e ->
                if (e is EventException) {
                    val errorCode = e.eventCode
                    errorStateSource.setValue(errorCode)
                }
            }
        }
    }

}
