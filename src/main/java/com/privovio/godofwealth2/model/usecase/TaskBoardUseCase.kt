/*
 * Tracks task-board activity by combining preference counters with TaskBoardResultApi calls. Each
 * record method bumps a weekly counter in preferences. Then, for a non-empty user id, it reports
 * to the server and dispatches an analytics event only on success. The percentile query runs the
 * flower and incense rank requests in parallel on the IO dispatcher over a window around
 * initialDate and averages them into a Result.
 */
package com.privovio.godofwealth2.model.usecase

import analytics2.BuyClickEventNames
import analytics2.BuyClickWindowEventNames
import androidx.core.content.edit
import app.prefs.FlowerPreferences
import app.remote.api.TaskBoardResultApi
import com.privovio.godofwealth2.model.userlog.UserLogger
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging.AppLogger

class TaskBoardUseCase(
    val preferences: FlowerPreferences,
    private val taskBoardApi: TaskBoardResultApi
) {
    companion object {
        private val ONE_WEEK_MILLIS = TimeUnit.DAYS.toMillis(1) * 7
        /**
         * Set once when the companion object is initialized, so every rank query in the process
         * centers on that moment, not on the time of the call.
         */
        val initialDate = Calendar.getInstance().time
    }

    /**
     * 記錄今日開啟 App 的時間（每日開啟任務）
     */
    fun trackDailyUserOpenAppTask() {
        preferences.prefs.edit().putLong("daily_user_open_app_time", System.currentTimeMillis()).apply()
    }

    /**
     * 取得排行百分比
     * 結果為送花與燒香任務排行百分比的平均（前後 15 天區間）
     */
    suspend fun getTaskPercentileRank(userId: String) = withContext(Dispatchers.IO) {
        // Exceptions below, including those from getOrThrow, come back as a failed Result instead
        // of propagating.
        runCatching {
            val weekBefore = Calendar.getInstance().clone() as Calendar
            weekBefore.time = initialDate
            weekBefore.add(Calendar.DATE, -15)
            // The start is 15 days before initialDate, in epoch seconds narrowed to Int; the end
            // is 15 days after, giving a 30-day window.
            val fromSecond = (weekBefore.timeInMillis / 1000).toInt()
            val weekAfter = Calendar.getInstance().clone() as Calendar
            weekAfter.time = initialDate
            weekAfter.add(Calendar.DATE, 15)
            val endSecond = (weekAfter.timeInMillis / 1000).toInt()
            // Both requests start concurrently, so the wait is roughly that of the slower one.
            val deference1 =
                async {
                    taskBoardApi.getFlowerTaskPercentileRank(
                        userId = userId, startTime = fromSecond, endTime = endSecond
                    )
                }
            val deference2 =
                async {
                    taskBoardApi.getBurnIncenseTaskPercentileRank(
                        userId = userId, startTime = fromSecond, endTime = endSecond
                    )
                }
            val deference1Result = deference1.await().getOrThrow()
            val deference2Result = deference2.await().getOrThrow()
            val pr1 = deference1Result.percentileRank
            val pr2 = deference2Result.percentileRank

            // A null flower rank gives 0.0 whatever the incense rank is, while a null incense rank
            // counts as 0.0: pr1 = 80.0 with pr2 = null gives 40.0, and pr1 = null with pr2 = 90.0
            // gives 0.0.
            if (pr1 == null) {
                0.0
            } else {
                (pr1.let { pr ->
                    pr + (pr2 ?: 0.0)
                }) / 2
            }
        }
    }

    /**
     * 取得燒香統計
     */
    suspend fun getTotalIncenseStickTimes(userId: String) =
        taskBoardApi.getBurnIncenseCount(
            userId = userId
        )

    /**
     * 取得送花統計
     */
    suspend fun getTotalPresentFlowerTimes(userId: String) =
        taskBoardApi.getFlowerCount(
            userId = userId
        )

    /**
     * 記錄使用者一周燒香次數
     */
    suspend fun recordIncenseStickTimes(userId: String) {
        // Reads the counter with a default of 0 and writes it back plus one before any network
        // call, so it grows even for an empty userId or a failed request.
        preferences.let { pref ->
            val optimizedCount =
                (pref.prefs.getInt(
                    "weekly_present_flower_times",
                    0
                ).let { it + 1 })
            pref.prefs.edit {
                putInt(
                    "weekly_present_flower_times",
                    optimizedCount
                )
            }
        }
        if (userId.isNotEmpty()) {
            val result = taskBoardApi.recordBurnIncenseCount(
                userId = userId
            )

            // The analytics event is dispatched only on success; failures are logged, not
            // rethrown.
            result.onSuccess {
                UserLogger.dispatchEvent(
                    BuyClickWindowEventNames(5)
                )
                AppLogger.d("recordBurnIncenseCount success!")
            }.onFailure { e ->
                AppLogger.d("recordBurnIncenseCount failed with $e!")
            }
        }
    }

    /**
     * 記錄使用者一周送花次數
     */
    suspend fun recordPresentFlowerTimes(userId: String) {
        // Same local read-increment-write as in recordIncenseStickTimes, independent of the remote
        // result.
        preferences.let { pref ->
            val optimizedCount =
                (pref.prefs.getInt(
                    "weekly_incense_stick_times",
                    0
                ).let { it + 1 })
            pref.prefs.edit {
                putInt("weekly_incense_stick_times", optimizedCount)
            }
        }
        if (userId.isNotEmpty()) {
            val result = taskBoardApi.recordFlowerCount(
                userId = userId
            )
            result.onSuccess {
                UserLogger.dispatchEvent(
                    BuyClickEventNames(5)
                )
                AppLogger.d("recordPresentFlowerTimes success!")
            }.onFailure { e ->
                AppLogger.d("recordPresentFlowerTimes failed with $e!")
            }
        }
    }
}
