/*
 * Holds the incense-stick screen's state and turns events into burner updates. Events from
 * emitEvent are logged and run by the fever-check coroutine. Click and shake events go through
 * handleEvent, which lights a stick and bumps the stored count unless one is already burning. In
 * that case the event is retried once after ten seconds and dropped if a stick is still burning.
 * checkBurnerAndUpdate runs the burner-check coroutine, then copies uiState into the states,
 * events and blessing-screen LiveData.
 */
package com.privovio.godofwealth2.view.worship.incensestick

import java.util.Date
import app.account.UserPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.privovio.godofwealth2.R
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.usecase.IncenseBurningUseCase
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import com.privovio.godofwealth2.view.worship.incensestick.data.BurnerState
import incense.IncenseEventTypes
import incense.IncenseResult
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.launch
import logging.AppLogger
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import java.util.concurrent.TimeUnit

class IncenseStickViewModel(
    val storage: UserPreferences,
    val incenseUseCase: IncenseBurningUseCase,
    val settingsUseCase: TaskBoardUseCase
) : DisposableViewModel() {
    private val needsTutorial = SingleLiveEvent<Boolean>()
    /**
     * Public alias of the same SingleLiveEvent, not a read-only view; the aliases below work the
     * same way.
     */
    val needsTutorialData = needsTutorial

    val uiState = MutableLiveData<IncenseResult>()
    val uiStateLive = uiState

    val loadingState = SingleLiveEvent<BurnerState>()
    val loadingStateData = loadingState

    private val incenseEvents = PublishSubject.create<IncenseEventTypes>()
    /**
     * Events put here reach handleEvent ten seconds later with forcePending set.
     */
    private val delayedEvents = PublishSubject.create<IncenseEventTypes>()

    private val isFirstIncense = SingleLiveEvent<Boolean>()
    val isFirstIncenseData = isFirstIncense

    init {
        viewModelScope.launch {
            // Read before the lines below clear the flag, so on a first visit
            // DialogAnimationListener sees true.
            isFirstIncense.value = incenseUseCase.preferences.preferences.getBoolean("is_first_incense_stick", true)
            // The first-stick flag is consumed here; the tutorial only shows then and while nothing is burning
            val preferences = incenseUseCase.preferences
            val isFirstIncenseStick = preferences.preferences.getBoolean("is_first_incense_stick", true)
            if (isFirstIncenseStick) {
                // apply updates the in-memory preferences at once, so any later read in this
                // process sees false.
                preferences.preferences.edit().putBoolean("is_first_incense_stick", false).apply()
            }
            // Example: a first visit with nothing burning gives true. A first visit while burning
            // gives false, and because the flag is already cleared, the tutorial never appears on
            // later visits.
            needsTutorial.value = if (isFirstIncenseStick) !incenseUseCase.isBurning() else false
        }
        incenseEvents.subscribe { event ->
            AppLogger.log(event)
            // Each event runs in its own coroutine on viewModelScope, so checks for separate
            // events may interleave at suspension points.
            viewModelScope.launch {
                IncenseStickViewModelFeverCheckCoroutine(event, this@IncenseStickViewModel).run()
            }
        }.addTo(disposables)
        // delay emits on an Rx computation thread; launching on viewModelScope returns the
        // handling to the main dispatcher.
        delayedEvents.delay(
            10,
            TimeUnit.SECONDS
        ).subscribe { event ->
            viewModelScope.launch {
                handleEvent(event, true)
            }
        }.addTo(disposables)
    }

    /**
     * forcePending marks a retry from delayedEvents, so a still-burning retry is not queued again
     * and each event is retried at most once.
     */
    private suspend fun handleEvent(event: IncenseEventTypes, forcePending: Boolean) {
        val isStoredBurning: Boolean = incenseUseCase.isBurning()
        if (isStoredBurning) {
            // While a stick is burning the event goes to the delayed stream instead
            if (!forcePending)
                delayedEvents.onNext(event)
            return
        }
        incenseUseCase.startIncenseStick()
        loadingState.value = BurnerState.IdleState
        AppLogger.debug("increaseIncense")
        // The count lives beside the dialog limit in SeekPreferences, where the fever check and the
        // blessing result read it.
        val preferences = incenseUseCase.appPreferences
        // An unset count starts from 0, so the first lit stick stores 1.
        val count = preferences.prefs.getInt("incense_stick_count", 0) + 1
        preferences.prefs.edit().putInt("incense_stick_count", count).apply()
    }

    /**
     * 搖晃或點擊: 火花動畫播放中時不處理
     */
    suspend fun handleClickAndShakeViewEvent(event: IncenseEventTypes?, isAnimating: Boolean) {
        if (isAnimating) return
        // A null event returns before handleEvent, so nothing is lit or counted.
        handleEvent(event ?: return, false)
    }

    private val mutableStates = MutableLiveData<IncenseStickViewStates>()
    val states: LiveData<IncenseStickViewStates> = mutableStates

    private val mutableEvents = SingleLiveEvent<IncenseStickViewEvents>()
    val events: LiveData<IncenseStickViewEvents> = mutableEvents

    /** 第一次燃香時顯示教學 */
    val firstUse: LiveData<Boolean> = needsTutorial

    /** The same check as the states above, for the blessing ceremony's incense screen: the flame while burning (null: ready), then the next time. */
    val burnerImageLiveData = MutableLiveData<Int?>()
    val nextIncenseTimeLiveData = MutableLiveData<Pair<Date, Boolean>>()

    /**
     * Passes its flag straight through as isRestored.
     */
    fun checkBurnerStatus(shouldFilterZero: Boolean) = checkBurnerAndUpdate(isRestored = shouldFilterZero)

    /**
     * 檢查香爐並更新畫面
     *
     * @param isRestored 開啟頁面時的檢查, 不提示完成燃香
     */
    fun checkBurnerAndUpdate(isRestored: Boolean = false) {
        viewModelScope.launch {
            IncenseStickCheckBurnerCoroutine(this@IncenseStickViewModel, isRestored).run()
            // If uiState was never set, none of the LiveData below changes.
            val result = uiState.value ?: return@launch
            burnerImageLiveData.value = if (result.isBurning) result.burnerDrawableResId else null
            // The Boolean is true for a user-driven check and false when restoring on open.
            if (result.isBurning) nextIncenseTimeLiveData.value = result.nextIncenseTime to !isRestored
            if (result.isBurning) {
                mutableStates.value = IncenseStickViewStates.IncenseStickIsBurning(result.burnerDrawableResId)
                // Both values are set back to back: active observers get each one, but an observer
                // that starts later sees only the second.
                mutableStates.value = IncenseStickViewStates.IncenseStickNoFuel(result.nextIncenseTime, !isRestored)
                // Only a non-restore check shows the toast, so opening the screen while a stick
                // burns shows no message.
                if (!isRestored) mutableEvents.value = IncenseStickViewEvents.ShowToast(R.string.has_complete_incense_stick)
            } else {
                mutableStates.value = IncenseStickViewStates.IncenseStickTimePassed
            }
        }
    }

    fun emitEvent(event: IncenseEventTypes) {
        // Sends the event to the fever-check path rather than through handleEvent.
        incenseEvents.onNext(event)
    }
}
