/*
 * Sets the view model's display state from paid and unlock checks, and paid users always get the
 * success state.
 */
package com.privovio.godofwealth2.view.fortune.daily.adapter

import app.fortune.model.FortuneState
import com.privovio.godofwealth2.model.usecase.IsPaidUserCoroutine
import com.privovio.godofwealth2.model.usecase.IsUnlockTodayCoroutine
import com.privovio.godofwealth2.model.usecase.IsUnlockTomorrowCoroutine

suspend fun FortuneContentViewModel.updateAuthInfo(){
    when{
        IsPaidUserCoroutine(useCase)() -> {
            stateLiveData.value = FortuneState.SuccessState
        }
        // Branches are tried in order, and each check is rerun. For an unpaid user, today and
        // tomorrow unlocked gives success, only today gives error, only tomorrow gives empty, and
        // neither gives loading.
        IsUnlockTodayCoroutine(useCase)() && IsUnlockTomorrowCoroutine(useCase)() -> {
            stateLiveData.value = FortuneState.SuccessState
        }
        IsUnlockTodayCoroutine(useCase)() && !IsUnlockTomorrowCoroutine(useCase)() -> {
            stateLiveData.value = FortuneState.ErrorState
        }
        IsUnlockTodayCoroutine(useCase)() -> {
            stateLiveData.value = FortuneState.LoadingState
        }
        IsUnlockTomorrowCoroutine(useCase)() -> {
            stateLiveData.value = FortuneState.EmptyState
        }
        else -> {
            stateLiveData.value = FortuneState.LoadingState
        }
    }
}
