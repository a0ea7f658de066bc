/*
 * Declares three calls on the log-data server's task board: record one action, read a user's
 * percentile rank for a tag in a time window, and read the user's action count.
 */
package app.remote.api

import com.privovio.godofwealth2.repository.god.remote.api.taskboard.GetActionCountResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.taskboard.GetPercentileRankResponseBody
import com.privovio.godofwealth2.repository.god.remote.api.taskboard.RecordActionCountRequestBody
import com.privovio.godofwealth2.repository.god.remote.api.taskboard.RecordActionCountResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The task board of the log-data server: a user's recorded actions (flowers, incense) per tag.
 */
interface TaskBoardApi {

    @POST("taskboard/actions")
    suspend fun recordActionCount(@Body body: RecordActionCountRequestBody): Response<RecordActionCountResponseBody>

    /**
     * The query names differ from the parameter names: userId is sent as identifier, startTime as
     * from and endTime as end. Both times are Ints.
     */
    @GET("taskboard/percentile-rank")
    suspend fun getPercentileRank(
        @Query("identifier") userId: String,
        @Query("tag") tag: String,
        @Query("appId") appId: Int,
        @Query("from") startTime: Int,
        @Query("end") endTime: Int
    ): Response<GetPercentileRankResponseBody>

    /**
     * Shares the taskboard/actions path with recordActionCount; GET reads the count with query
     * parameters, while POST writes one with a body.
     */
    @GET("taskboard/actions")
    suspend fun getActionCount(
        @Query("tag") tag: String,
        @Query("appId") appId: Int,
        @Query("identifier") userId: String
    ): Response<GetActionCountResponseBody>
}
