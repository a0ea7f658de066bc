package com.privovio.godofwealth2.respository.god.remote

import app.remote.api.TaskBoardApi
import app.remote.api.TaskBoardResultApi
import com.privovio.godofwealth2.repository.god.remote.api.taskboard.GetActionCountResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.taskboard.GetPercentileRankResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.taskboard.LogMetaData
import com.privovio.godofwealth2.repository.god.remote.api.taskboard.RecordActionCountRequestBody
import com.privovio.godofwealth2.repository.god.remote.api.taskboard.RecordActionCountResponseBody
import com.privovio.godofwealth2.repository.god.remote.exception.EmptyBodyException
import com.privovio.godofwealth2.repository.god.remote.exception.TodoException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * Remote source for recording and reading the flower and incense-burning task counts.
 */
class RemoteGodOfWealthLogWeb(
    private val api: TaskBoardApi
): TaskBoardResultApi {
    
    /**
     * Shared by all six methods, so network work runs on the IO pool whatever dispatcher the
     * caller is using.
     */
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
    
    /**
     * Builds a record request stamped with the current time and returns the created record, or a
     * failure if the call or the status check fails.
     */
    override suspend fun recordFlowerCount(userId: String): Result<RecordActionCountResponseBody> {
        return withContext(dispatcher) {
            runCatching{
                val data = LogMetaData("1")
                val now = System.currentTimeMillis()
                // Converts milliseconds to whole seconds by integer division, dropping the
                // remainder, so 1,234,567 ms becomes 1,234.
                val second = (now / 1000).toInt()
                val body = RecordActionCountRequestBody(
                    50,
                    "FlowerCount",
                    userId,
                    data,
                    second
                )
                // runCatching catches any exception thrown here, such as a network error, and
                // returns it as a failed Result instead of throwing to the caller.
                val response = api.recordActionCount(body = body)
                // isSuccessful is true only for status codes 200 through 299, so redirects and
                // errors take the else branch.
                if (response.raw().isSuccessful) {
                    // This if-expression is the value of runCatching. A 2xx response with a null
                    // body still becomes a failure.
                    response.body() ?: throw EmptyBodyException()
                }
                else{
                    when(response.raw().code){
                        // Only status 400 is mapped separately and keeps the raw error body for
                        // the caller to read. Every other non-2xx code, such as 404 or 500,
                        // becomes HttpException.
                        400 -> throw TodoException(errorBody = response.errorBody())
                        else -> throw HttpException(response)
                    }
                }
            }
        }
    }

    /**
     * Same flow as recordFlowerCount; only the action name sent to the server differs.
     */
    override suspend fun recordBurnIncenseCount(userId: String): Result<RecordActionCountResponseBody> {
        return withContext(dispatcher) {
            runCatching {
                val data = LogMetaData("1")
                val now = System.currentTimeMillis()
                val second = (now / 1000).toInt()
                val body = RecordActionCountRequestBody(
                    50,
                    "BurnIncenseCount",
                    userId,
                    data,
                    second
                )
                val response = api.recordActionCount(body = body)
                if (response.raw().isSuccessful) {
                    response.body() ?: throw EmptyBodyException()
                }
                else{
                    when(response.raw().code){
                        400 -> throw TodoException(errorBody = response.errorBody())
                        else -> throw HttpException(response)
                    }
                }
            }
        }
    }

    /**
     * The startTime and endTime values are forwarded unchanged, with no check that startTime is at
     * or before endTime.
     */
    override suspend fun getFlowerTaskPercentileRank(
        userId: String,
        startTime: Int,
        endTime: Int
    ): Result<GetPercentileRankResponseBody> {
        return withContext(dispatcher) {
            runCatching {
                val response = api.getPercentileRank(
                    userId,
                    "FlowerCount",
                    50,
                    startTime,
                    endTime,
                )
                if (response.raw().isSuccessful) {
                    response.body() ?: throw EmptyBodyException()
                }
                else{
                    when(response.raw().code){
                        400 -> throw TodoException(errorBody = response.errorBody())
                        else -> throw HttpException(response)
                    }
                }
            }
        }
    }

    /**
     * Reads the current count for the user through getActionCount. Unlike getPercentileRank, this
     * call takes the action name first and the user ID last.
     */
    override suspend fun getBurnIncenseCount(userId: String): Result<GetActionCountResponseBody> {
        return withContext(dispatcher) {
            runCatching {
                val response = api.getActionCount(
                    "BurnIncenseCount",
                    50,
                    userId,
                )
                if (response.raw().isSuccessful) {
                    response.body() ?: throw EmptyBodyException()
                }
                else{
                    when(response.raw().code){
                        400 -> throw TodoException(errorBody = response.errorBody())
                        else -> throw HttpException(response)
                    }
                }
            }
        }
    }

    /**
     * Same as getFlowerTaskPercentileRank but for "BurnIncenseCount", with the same argument
     * order.
     */
    override suspend fun getBurnIncenseTaskPercentileRank(
        userId: String,
        startTime: Int,
        endTime: Int
    ): Result<GetPercentileRankResponseBody> {
        return withContext(dispatcher) {
            runCatching{
                val response = api.getPercentileRank(
                    userId,
                    "BurnIncenseCount",
                    50,
                    startTime,
                    endTime
                )
                if (response.raw().isSuccessful) {
                    response.body() ?: throw EmptyBodyException()
                }
                else{
                    when(response.raw().code){
                        400 -> throw TodoException(errorBody = response.errorBody())
                        else -> throw HttpException(response)
                    }
                }
            }
        }
    }

    /**
     * Same flow as getBurnIncenseCount, with "FlowerCount" as the action name.
     */
    override suspend fun getFlowerCount(userId: String): Result<GetActionCountResponseBody> {
        return withContext(dispatcher){
            runCatching{
                val response = api.getActionCount(
                    "FlowerCount",
                    50,
                    userId
                )
                if (response.raw().isSuccessful) {
                    response.body() ?: throw EmptyBodyException()
                }
                else{
                    when(response.raw().code){
                        400 -> throw TodoException(errorBody = response.errorBody())
                        else -> throw HttpException(response)
                    }
                }
            }
        }
    }
}
