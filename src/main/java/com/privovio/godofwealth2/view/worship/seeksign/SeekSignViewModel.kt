/*
 * Holds the seek-sign screen state. startSeekSign sets isSeeking and fetches a result through the
 * use case. It publishes that result to lastSignResult, or the failure to error. resetState clears
 * isSeeking and empties lastSignResult, and it is the only place isSeeking returns to false, so
 * callers must invoke it once a draw's flow is over. Light-up requests read the stored last
 * result's number and emit it with or without the explanation flag. A change of month-day string
 * since the last draw zeroes the daily explanation counter in preferences.
 */
package com.privovio.godofwealth2.view.worship.seeksign

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.explain.model.ExplainPoemAuth
import app.prefs.SeekPreferences
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import com.privovio.godofwealth2.model.ViewState
import com.privovio.godofwealth2.model.data.seeksign.SeekSignBlockResult
import com.privovio.godofwealth2.model.data.seeksign.SeekSignResult
import com.privovio.godofwealth2.model.usecase.SeekSignUseCase
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SeekSignViewModel(
    private val seekSignUseCase: SeekSignUseCase,
    val preferenceStorage: SeekPreferences
) : DisposableViewModel() {

    private val _loading = SingleLiveEvent<ViewState>()

    val loading: LiveData<ViewState>
        get() = _loading

    private val _error = SingleLiveEvent<Throwable>()

    val error: LiveData<Throwable>
        get() = _error

    private val _lightUp = SingleLiveEvent<ExplainPoemAuth>()

    val lightUp: LiveData<ExplainPoemAuth>
        get() = _lightUp

    private val _lastSignResult = MutableLiveData<SeekSignResult>()

    val lastSignResult: LiveData<SeekSignResult>
        get() = _lastSignResult

    private val _seekSignResult = SingleLiveEvent<SeekSignResult>() //求籤類型

    val seekSignResult: LiveData<SeekSignResult>
        get() = _seekSignResult

    private val _auth = SingleLiveEvent<Boolean>()
    /** The login state that the ceremony's seek-sign page sets on resume. */
    val authEvent: MutableLiveData<Boolean> get() = _auth

    /**
     * True from the start of a draw's coroutine until resetState runs; StartSeekSignIfNeededAction
     * reads it to refuse a second draw.
     */
    var isSeeking = false
        private set

    /**
     * Starts with an empty last result and loads the stored result into seekSignResult at once, so
     * observers get it without any user action.
     */
    init {
        _lastSignResult.value = SeekSignResult.EMPTY
        fetchLastSignSeekResult()
    }

    /**
     * 取得今日求籤結果
     */
    fun fetchLastSignSeekResult() {
        viewModelScope.launch {
            _seekSignResult.value = seekSignUseCase.getSeekSignLastResult()

        }
    }

    /**
     * 擲筊並取得結果
     */
    fun drawSeekSignResult(): SeekSignBlockResult = seekSignUseCase.drawSeekSignBlockResult()

    /**
     * 關閉對話框之後，重新讓使用者可以再求籤
     */
    fun resetState() {
        isSeeking = false
        _lastSignResult.value = SeekSignResult.EMPTY
    }

    /**
     * 依今日求籤結果亮燈，不含圖文解籤
     */
    fun lightUp() {
        viewModelScope.launch {
            val result = seekSignUseCase.getSeekSignLastResult().number
            _lightUp.value = ExplainPoemAuth(result, false)
        }
    }

    /**
     * 詩籤的亮燈，前面會先有一個判斷使用者是否有圖文解籤
     *
     */
    fun seekingExplainPoemSign(hasAuth: Boolean) {
        viewModelScope.launch {
            //拿資料庫裡面的結果
            val result = seekSignUseCase.getSeekSignLastResult().number
            //依據他有沒有圖文解籤來決定要不要亮燈
            if (hasAuth) {
                _lightUp.value = ExplainPoemAuth(result, true)
            } else {
                _lightUp.value = ExplainPoemAuth(result, false)
            }
        }
    }

    /**
     * 開始求籤
     */
    fun startSeekSign() {
        //檢查時間是否有超過一天，有就歸零
        val simpleDateFormat = SimpleDateFormat(
            "MMdd", Locale.TAIWAN
        )
        val today = simpleDateFormat.format(
            (Calendar.getInstance(Locale.TAIWAN).clone() as Calendar).time
        )
        val lastDay = preferenceStorage.lastSeekGoodTime
        // Only month and day are compared as strings; for example, a stored "0315" against today's
        // "0316" updates the stored day and resets the counter to 0.
        if (lastDay != today){
            preferenceStorage.lastSeekGoodTime = today
            preferenceStorage.todayOpenSeekExplainCount = 0
        }
        viewModelScope.launch {
            isSeeking = true
            // Idle is emitted before the request and Empty after it, whatever the outcome;
            // seekSignResult is blanked first so an earlier result is not shown during the draw.
            _loading.value = ViewState.Idle
            _seekSignResult.value = SeekSignResult.EMPTY
            val result = seekSignUseCase.getSeekSignResult() //取得求籤結果
            _loading.value = ViewState.Empty
            // On failure resetState drops isSeeking so the user can retry; on success isSeeking
            // stays true until the result dialog flow calls resetState.
            result.fold(
                onFailure = { throwable ->
                    _error.value = throwable
                    //求籤失敗則重置變數
                    resetState()
                }, onSuccess = { seekSignResult ->
                    _lastSignResult.value = seekSignResult
                }
            )
        }
    }
}
