package com.privovio.godofwealth2.view.fortune.daily.adapter

import app.fortune.model.FortuneState

suspend fun FortuneContentViewModel.updateAuthInfo(){
    // Branches are checked in order: paid users always succeed regardless of unlocks; only
    // tomorrow unlocked gives EmptyState; nothing unlocked stays LoadingState.
    when{
        useCase.isPaidUser() -> {
            stateLiveData.value = FortuneState.SuccessState
        }
        useCase.isUnlockToday() && useCase.isUnlockTomorrow() -> {
            stateLiveData.value = FortuneState.SuccessState
        }
        useCase.isUnlockToday() && !useCase.isUnlockTomorrow() -> {
            stateLiveData.value = FortuneState.ErrorState
        }
        useCase.isUnlockToday() -> {
            stateLiveData.value = FortuneState.LoadingState
        }
        useCase.isUnlockTomorrow() -> {
            stateLiveData.value = FortuneState.EmptyState
        }
        else -> {
            stateLiveData.value = FortuneState.LoadingState
        }
    }
}
