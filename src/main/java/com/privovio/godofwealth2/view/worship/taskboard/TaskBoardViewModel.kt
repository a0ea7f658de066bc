/*
 * Exposes weekly and total worship counts and a task percentile rank to the UI as one-shot
 * observable events. Each count loader first pushes a weekly value read synchronously from the use
 * case's stored preferences. Then, only for a logged-in session with a non-empty member id, it
 * launches a coroutine in viewModelScope to fetch a total and post it. The init block runs all
 * three loaders and posts the session once, while refresh reruns only the loaders.
 */
package com.privovio.godofwealth2.view.worship.taskboard

import app.account.UserPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.privovio.godofwealth2.model.usecase.TaskBoardUseCase
import kotlinx.coroutines.launch
import logging.AppLogger
import app.viewmodel.SingleLiveEvent

class TaskBoardViewModel(
    val userSession: UserPreferences,
    val taskUseCase: TaskBoardUseCase
) : ViewModel() {

    /**
     * Each source is paired with a public property that points to the same object, so observers of
     * the public property receive every value set on the source.
     */
    private val flowerTimesSource: SingleLiveEvent<Int> = SingleLiveEvent()
    val flowerTimes: SingleLiveEvent<Int> = flowerTimesSource

    private val incenseStickTimesSource: SingleLiveEvent<Int> = SingleLiveEvent()
    val incenseStickTimes: SingleLiveEvent<Int> = incenseStickTimesSource

    private val totalIncenseStickTimesSource: SingleLiveEvent<Int> = SingleLiveEvent()
    val totalIncenseStickTimes: SingleLiveEvent<Int> = totalIncenseStickTimesSource

    private val presentFlowerTimesSource: SingleLiveEvent<Int> = SingleLiveEvent()
    val presentFlowerTimes: SingleLiveEvent<Int> = presentFlowerTimesSource

    val userSource: SingleLiveEvent<UserPreferences> = SingleLiveEvent()
    val user: SingleLiveEvent<UserPreferences> = userSource

    private val percentileRankSource: SingleLiveEvent<Int> = SingleLiveEvent()
    val percentileRank: SingleLiveEvent<Int> = percentileRankSource

    init {
        loadIncenseStickTimes()
        loadPresentFlowerTimes()
        loadTaskPercentileRank()
        // Only the init block emits the session, so calling refresh does not post the user again.
        user.setValue(userSession)
    }

    fun loadIncenseStickTimes() {

        val flowers = taskUseCase
            .preferences
            .prefs
            .getInt("weekly_present_flower_times", 0)
        incenseStickTimesSource.setValue(flowers)

        val memberId = userSession.memberId2
        // A logged-out session or a blank member id keeps only the stored weekly value, with no
        // network call and no total event.
        if (userSession.isLoggedIn == false || memberId.isEmpty()) return
        viewModelScope.launch {
            taskUseCase.getTotalIncenseStickTimes(memberId)
                .onSuccess {
                    // Only the pagination total count is used, not the returned items, and a null
                    // count becomes 0.
                    val times = it.pagination.totalCount ?: 0
                    totalIncenseStickTimesSource.setValue(times)
                }
                .onFailure {
                    AppLogger.error("getTotalIncenseStickTimes failed with $it.")
                }
        }
    }

    fun loadPresentFlowerTimes() {
        val times = taskUseCase
            .preferences
            .prefs
            .getInt("weekly_incense_stick_times", 0)
        flowerTimesSource.setValue(times)

        val memberId = userSession.memberId2
        // This uses the same guard as the other loaders, so all three skip their network call
        // under the same conditions.
        if (userSession.isLoggedIn == false || memberId.isEmpty()) return
        viewModelScope.launch {
            taskUseCase.getTotalPresentFlowerTimes(memberId)
                .onSuccess {
                    AppLogger.debug("getWeeklyPresentFlowerTimes success.")
                    val totalTimes = it.pagination.totalCount ?: 0
                    presentFlowerTimesSource.setValue(totalTimes)
                }
                .onFailure {
                    AppLogger.error("getTotalIncenseStickTimes failed with Error : $it.")
                }
        }
    }

    fun loadTaskPercentileRank() {
        val memberId = userSession.memberId2
        if (userSession.isLoggedIn == false || memberId.isEmpty()) return
        viewModelScope.launch {
            taskUseCase.getTaskPercentileRank(memberId)
                .onSuccess {
                    AppLogger.debug("getTaskPercentileRank success $it")
                    // The fetched rank is scaled by 100 and truncated to a whole percentage, so
                    // 0.857 gives 85.7, which becomes 85.
                    percentileRankSource.setValue((it * 100).toInt())
                }
                .onFailure {
                    AppLogger.error("getTaskPercentileRank failed with Error : $it.")
                }
        }
    }

    /**
     * 重新讀取本週次數與排名 (從其他頁面返回時)
     */
    fun refresh() {
        // Each loader launches its own coroutine, so the three results may arrive in any order.
        loadIncenseStickTimes()
        loadPresentFlowerTimes()
        loadTaskPercentileRank()
    }
}
