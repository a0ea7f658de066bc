/*
 * Holds the presented flower and its remaining days as LiveData for the flower dialog, plus, in
 * currentState, the flower that presentFlower will present next. presentFlower writes through
 * FlowerUseCase, re-reads both values, then records the visit and reserves notifications in
 * coroutines.
 */
package com.privovio.godofwealth2.view.worship.flower

import app.account.UserPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.usecase.FlowerUseCase
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import kotlinx.coroutines.launch

class PresentFlowerViewModel(
    private val accountRepository: UserPreferences, private val flowerStateUseCase: FlowerUseCase,
    private val presentFlowerUseCase: TaskBoardUseCase
) : ViewModel() {

    val mutableState: MutableLiveData<FlowerStatus> = MutableLiveData()
    val state: LiveData<FlowerStatus> = mutableState
    var currentState: FlowerStatus = FlowerStatus.NotPresented

    private val mutableRank = MutableLiveData<Int>()
    val rank: LiveData<Int> = mutableRank

    init {
        // currentState briefly holds the presented flower so the next flower can be chosen from
        // it: Wealth gives Smoothly, and anything else gives Wealth, so Cause gives Wealth.
        currentState = flowerStateUseCase.currentFlower()
        mutableState.value = currentState

        // Preselected option: Smoothly when Wealth is current, otherwise Wealth
        currentState = when{
            mutableState.value == FlowerStatus.Wealth -> { FlowerStatus.Smoothly }
            else -> {
                FlowerStatus.Wealth
            }
        }
        mutableRank.value = flowerStateUseCase.remainingPresentDays()
        mutableState.value = flowerStateUseCase.currentFlower()
    }

    /**
     * State and days are refreshed synchronously before the coroutines start, so observers see the
     * new flower at once. The record call and the two notification reservations run in separate
     * viewModelScope coroutines, which are cancelled if the ViewModel is cleared.
     */
    fun presentFlower() {
        flowerStateUseCase.presentFlower(currentState)
        fetchState()
        fetchRemainingDays()
        viewModelScope.launch {
            presentFlowerUseCase.recordPresentFlowerTimes(accountRepository.memberId2)
        }
        viewModelScope.launch {
            flowerStateUseCase.reservePresentFlowerHintNotification(System.currentTimeMillis())
            flowerStateUseCase.reserveFlowerWitherNotification(System.currentTimeMillis())
        }
    }

    /** 讀取目前供奉的花 */
    fun fetchState() {
        mutableState.value = flowerStateUseCase.currentFlower()
    }

    /** 讀取花還能放幾天 */
    fun fetchRemainingDays() {
        mutableRank.value = flowerStateUseCase.remainingPresentDays()
    }
}
