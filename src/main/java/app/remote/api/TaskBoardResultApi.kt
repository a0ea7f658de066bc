/*
 * Gives per-tag task-board calls for flowers and incense, with user ids as strings and the outcome
 * as a Result.
 */
package app.remote.api

import com.privovio.godofwealth2.repository.god.remote.api.taskboard.GetActionCountResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.taskboard.GetPercentileRankResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.taskboard.RecordActionCountResponseBody

/**
 * Flower and incense counts of a user, each call's outcome as a Result.
 */
interface TaskBoardResultApi {
    suspend fun recordFlowerCount(userId: String): Result<RecordActionCountResponseBody>

    suspend fun recordBurnIncenseCount(userId: String): Result<RecordActionCountResponseBody>

    /**
     * The window bounds are Ints, matching the from and end query values of
     * TaskBoardApi.getPercentileRank.
     */
    suspend fun getFlowerTaskPercentileRank(userId: String, startTime: Int, endTime: Int): Result<GetPercentileRankResponseBody>

    suspend fun getBurnIncenseCount(userId: String): Result<GetActionCountResponseBody>

    suspend fun getBurnIncenseTaskPercentileRank(userId: String, startTime: Int, endTime: Int): Result<GetPercentileRankResponseBody>

    suspend fun getFlowerCount(userId: String): Result<GetActionCountResponseBody>
}
