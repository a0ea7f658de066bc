package api

import app.log.ApiLog
import app.log.ApiLogError
import app.log.ApiLogRequest
import app.log.ApiLogResponse

interface ReportApi {

    suspend fun submitReport(
        type:String,
        platform: String,
        appId: String,
        metadata: ApiLogRequest,
        request: ApiLogResponse,
        response: ApiLogError
    ):Result<ApiLog>

    /**
     * platform is an Int here, while submitReport takes it as a String.
     */
    suspend fun fetchList(platform:Int):Result<List<ApiLog>>

    suspend fun fetchStatus(id: Int): Result<Unit>
}
