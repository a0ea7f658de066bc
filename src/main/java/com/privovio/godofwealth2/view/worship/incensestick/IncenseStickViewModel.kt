package com.privovio.godofwealth2.view.worship.incensestick

import app.account.UserPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.usecase.IncenseBurningUseCase
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import com.privovio.godofwealth2.view.worship.incensestick.data.BurnerState
import incense.IncenseEventTypes
import incense.IncenseResult
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import logging.AppLogger
import app.viewmodel.DisposableViewModel
import app.viewmodel.SingleLiveEvent
import java.util.concurrent.TimeUnit

/**
 * Counts burned incense sticks and decides whether the first-use tutorial shows.
 */
class IncenseStickViewModel(
    private val storage: UserPreferences,
    private val incenseUseCase: IncenseBurningUseCase,
    private val settingsUseCase: TaskBoardUseCase
) : DisposableViewModel() {
    private val needsTutorial = SingleLiveEvent<Boolean>()
    val needsTutorialData = needsTutorial

    private val uiState = MutableLiveData<IncenseResult>()
    val uiStateLive = uiState

    private val loadingState = SingleLiveEvent<BurnerState>()
    val loadingStateData = loadingState

    private val events = bl.a_2<IncenseEventTypes>()
    private val delayedEvents = bl.a_2<IncenseEventTypes>()

    private val isFirstIncense = SingleLiveEvent<Boolean>()
    val isFirstIncenseData = isFirstIncense

    init {
        viewModelScope.launch {
            // This reads the flag before it is cleared below, so the first visit still reports
            // true.
            isFirstIncense.value = incenseUseCase.preferences.sharedPreferences.getBoolean("is_first_incense_stick", true)
            // The first-stick flag is consumed here; the tutorial only shows then and while nothing is burning
            val preferences = incenseUseCase.preferences
            val isFirstIncenseStick = preferences.sharedPreferences.getBoolean("is_first_incense_stick", true)
            if (isFirstIncenseStick) {
                preferences.sharedPreferences.edit().putBoolean("is_first_incense_stick", false).apply()
            }
            needsTutorial.value = if (isFirstIncenseStick) !incenseUseCase.isBurning() else false
        }
        events.f { event ->
            AppLogger.log(event)
            viewModelScope.launch {
                handleEvent(event, false)
            }
        }.addTo(disposables)
        delayedEvents.h(
            10,
            TimeUnit.SECONDS
        ).f { event ->
            viewModelScope.launch {
                // forcePending stops an event that finds a stick still burning from being queued
                // again. That event is dropped instead of going round forever.
                handleEvent(event, true)
            }
        }.addTo(disposables)
    }

    private suspend fun handleEvent(event: IncenseEventTypes, forcePending: Boolean) {
        val isStoredBurning: Boolean = incenseUseCase.isBurning()
        if (isStoredBurning) {
            // While a stick is burning the event goes to the delayed stream instead
            if (!forcePending)
                delayedEvents.c(event)
            return
        }
        // Reached only when nothing is burning. It starts a stick, resets loading to idle and
        // increments the stored count.
        incenseUseCase.startIncenseStick()
        loadingState.value = BurnerState.IdleState
        AppLogger.debug("increaseIncense")
        val preferences = incenseUseCase.preferences
        // An unset count reads as 0, so the first stick stores 1.
        val count = preferences.sharedPreferences.getInt("incense_stick_count", 0) + 1
        preferences.sharedPreferences.edit().putInt("incense_stick_count", count).apply()
    }

    fun emitEvent(event: IncenseEventTypes) {
        // Outside events always enter the immediate stream. Only handleEvent feeds the delayed
        // one.
        events.c(event)
    }
}
