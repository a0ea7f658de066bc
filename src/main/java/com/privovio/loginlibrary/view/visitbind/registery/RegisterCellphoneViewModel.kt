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
        SimpleTimestampedLiveData<ErrorType>(0)
    }

    /**
     * 發生錯誤狀態
     */
    val errorState: SimpleTimestampedLiveData<ErrorType> = errorStateSource

    private val successStateSource by lazy {
        SimpleTimestampedLiveData<VerifyData>(0)
    }

    /**
     * register成功狀態
     */
    val successState: SimpleTimestampedLiveData<VerifyData> = successStateSource

    val loadingState by lazy {
        SimpleTimestampedLiveData<Boolean>(0)
    }

    fun nextStep(countryCode: String, cellphone: String) {
        viewModelScope.launch {
            val result = repository.getBindCellphoneVerifyCode(
                countryCode = countryCode,
                cellphone = cellphone
            )

            loadingState.value = false

            // bind成功
            result.onSuccess {
                successStateSource.value = it
            }

            // bind失敗
            result.onFailure { e ->
                if (e is EventException) {
                    val errorCode = e.eventCode
                    errorStateSource.value = errorCode
                }
            }
        }
    }

}
