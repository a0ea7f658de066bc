package com.privovio.loginlibrary.view.verifycode

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.result2.CodeResult
import app.result2.Result
import login.ErrorType
import login2.SimpleTimestampedLiveData
import event.ClickEvent
import event.InputConfig

/**
 * 提供驗證碼流程的抽象 ViewModel。
 *
 * 提供驗證碼流程共用的 LiveData，
 * 並提供抽象方法讓子類自定義提示文字、格式化參數與事件處理。
 */
abstract class VerifyCodeViewModel : ViewModel() {

    /**
     * Starts empty. EventHandler reads it when rebuilding the page arguments, so set it before an
     * EmptyResult event arrives.
     */
    var email: String = ""

    /**
     * 放棄驗證時使用的錯誤類型。
     */
    private val giveUpVerifyReason: ErrorType = ErrorType.GIVE_UP_VERIFY

    /**
     * 取得放棄驗證時的錯誤類型。
     */
    open fun getGiveUpVerifyReason(): ErrorType {
        // Subclasses may override this; ShowVerifyDialogAction passes the returned reason to the
        // error dialog.
        return giveUpVerifyReason
    }

    /**
     * UI 狀態變動事件的 LiveData。
     */
    private val eventLiveData by lazy {
        SimpleTimestampedLiveData<CodeResult>()
    }

    /**
     * Like eventLiveData, this is created on first access, and the getters return that same
     * instance afterwards.
     */
    private val stateLiveData by lazy {
        SimpleTimestampedLiveData<Result>()
    }

    /**
     * Starts at false, so a new observer receives a value immediately.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)

    /**
     * Alias of isLoading, not a separate LiveData.
     */
    val loading: MutableLiveData<Boolean> = isLoading
    /**
     * 取得 UI 狀態變動事件的 LiveData，供 UI 訂閱。
     */
    val stateEvents: SimpleTimestampedLiveData<Result>
        get() = stateLiveData

    val eventEvents: SimpleTimestampedLiveData<CodeResult>
        get() = eventLiveData

    /**
     * 驗證碼變更時的事件處理。
     *
     * @param code 使用者輸入的驗證碼。
     */
    abstract fun onCodeChanged(code: String)

    /**
     * 驗證碼倒數計時結束時的事件處理。
     */
    abstract fun onTimeout()

    /**
     * 傳遞給提示文字的格式化運算參數。
     *
     * @return 格式化字串運算參數。
     */
    abstract fun getFormatArgs(): Array<Any>

    /**
     * 取得要顯示給使用者的主提示訊息字串資源 ID。
     *
     * @return 字串資源 ID。
     */
    @StringRes
    abstract fun getTitleResId(): Int

    /**
     * 取得補充說明訊息的字串資源 ID。
     *
     * @return 字串資源 ID。
     */
    @StringRes
    abstract fun getMessageResId(): Int

    /**
     * 取得驗證碼輸入的點擊事件設定。
     *
     * @return [ClickEvent] 或 `null`。
     */
    abstract fun getInputStyle(): ClickEvent?

    /**
     * 取得驗證碼輸入項目的自訂樣式。
     *
     * 預設為 `null`，子類可覆寫此方法提供自訂樣式。
     *
     * @return 自定義 [InputConfig] 或 `null`。
     */
    open fun getCustomStyle(): InputConfig? {
        return null
    }

    @get:JvmName("customStyleValue")
    val customStyle: InputConfig? get() = getCustomStyle()
}
