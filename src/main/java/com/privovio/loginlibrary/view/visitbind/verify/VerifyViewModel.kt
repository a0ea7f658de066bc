/*
 * Drives cellphone verification for visitor binding through BindCellphoneRepository, running each
 * call in viewModelScope. Results reach the UI through three LiveData values. state carries
 * failure ErrorTypes, verifyPassedLiveData signals a passed check, and verifyDataLiveData holds
 * the latest VerifyData.
 */
package com.privovio.loginlibrary.view.visitbind.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.loginlibrary.module.repository.BindCellphoneRepository
import com.privovio.loginlibrary.util.LoginPreferences
import kotlinx.coroutines.launch
import login.ErrorType
import login2.EventException
import login2.SimpleTimestampedLiveData
import login2.VerifyData
import org.koin.core.context.GlobalContext

/**
 * 綁定手機的ViewModel
 *
 * @property repository 綁定行動電話要的Repository
 * @property verifyData 驗證碼的相關資訊模型
 */
internal class VerifyViewModel(private val repository: BindCellphoneRepository, val verifyData: VerifyData) : ViewModel() {

    /**
     * 事件狀態的lazy使用的Factory
     */
    object StateLiveDataFactory : () -> SimpleTimestampedLiveData<ErrorType> {
        override fun invoke(): SimpleTimestampedLiveData<ErrorType> {
            return SimpleTimestampedLiveData()
        }
    }

    /**
     * 驗證通過狀態的lazy使用的Factory
     */
    object PassedLiveDataFactory : () -> SimpleTimestampedLiveData<Boolean> {
        override fun invoke(): SimpleTimestampedLiveData<Boolean> {
            return SimpleTimestampedLiveData()
        }
    }

    /**
     * 事件的狀態
     */
    private val stateLiveData: SimpleTimestampedLiveData<ErrorType> by lazy(StateLiveDataFactory)

    /**
     * Set only with true, when the repository reports a passed verification. A false result goes
     * to state instead.
     */
    val verifyPassedLiveData: SimpleTimestampedLiveData<Boolean> by lazy(PassedLiveDataFactory)

    /**
     * 用來告訴外部驗證碼重新取得成功的livedata
     */
    val verifyDataLiveData: MutableLiveData<VerifyData> by lazy {
        // Starts with the VerifyData given to the constructor, so observers receive it before any
        // resend. Each successful reSendGetVerifyCode replaces it.
        MutableLiveData(verifyData)
    }

    /**
     * 取得事件狀態
     */
    val state: SimpleTimestampedLiveData<ErrorType>
        get() = stateLiveData

    /**
     * 要求重新取得
     *
     * @param countryCode 手機國碼
     * @param cellphone 手機號碼
     */
    fun reSendGetVerifyCode(countryCode: String, cellphone: String) {
        viewModelScope.launch {
            val bindCellphoneVerifyCodeResult = repository.getBindCellphoneVerifyCode(countryCode, cellphone)
            // A non-null exception ends in the let branch whatever its type, so run is skipped.
            // Only an EventException posts its eventCode. Other failures change no LiveData. run,
            // and so getOrThrow, is reached only on success.
            bindCellphoneVerifyCodeResult.exceptionOrNull()?.let { throwable ->
                if (throwable is EventException) {
                    // 如果有比對失敗則放狀態
                    state.setValue(throwable.eventCode)
                }
            } ?: run {
                // 正確的話一開始取得的verifyData 按照接下來要求的內容放入livedata供外部取得
                verifyDataLiveData.value = bindCellphoneVerifyCodeResult.getOrThrow()
            }
        }
    }
    /**
     * 驗證驗證碼
     *
     * @param countryCode 手機國碼
     * @param cellphone 手機號碼
     * @param verifyCode 驗證碼
     */
    fun verifyCode(countryCode: String, cellphone: String, verifyCode: String) {
        viewModelScope.launch {
            // The guest flag is read from the Koin-resolved LoginPreferences and defaults to false
            // when never stored.
            val isGuest = GlobalContext.get().get<LoginPreferences>().getPrefs().getBoolean(
                "isGuestLogin",
                false
            )
            // Guest sessions use verifyBindCellphoneCode; all others use accountLinkCellphone with
            // the same three arguments.
            val accountLinkCellphoneResult = if (isGuest) {
                repository.verifyBindCellphoneCode(countryCode, cellphone, verifyCode)
            } else {
                repository.accountLinkCellphone(countryCode, cellphone, verifyCode)
            }

            // As in reSendGetVerifyCode, only EventException failures reach state, and run handles
            // success alone.
            accountLinkCellphoneResult.exceptionOrNull()?.let { throwable ->
                if (throwable is EventException) {
                    // 如果有比對失敗則放狀態
                    state.setValue(throwable.eventCode)
                }
            } ?: run {
                val verifyPassed = accountLinkCellphoneResult.getOrThrow()
                // A successful call that returns false is reported as VERIFY_CODE_WRONG, so
                // observers of state see it like a server-side mismatch.
                if (verifyPassed) {
                    verifyPassedLiveData.setValue(verifyPassed)
                } else {
                    state.setValue(ErrorType.VERIFY_CODE_WRONG)
                }
            }
        }
    }
}
