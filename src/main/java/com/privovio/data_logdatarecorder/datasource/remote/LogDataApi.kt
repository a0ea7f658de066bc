package com.privovio.data_logdatarecorder.datasource.remote

import com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport.UploadApiReportRequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

interface LogDataApi {

    /**
     * [post] upload log data report
     * @param requestBody log data report
     * @return response
     */
    @POST("logDataRecords")
    suspend fun uploadLogRecords(@Body requestBody: UploadApiReportRequestBody): Response<ResponseBody>

    companion object {

        // Volatile so that a value assigned on one thread is seen by readers on other threads.
        @Volatile
        private var instance: LogDataApi? = null

        /**
         * Singleton instance of [LogDataApi]
         *
         * @param retrofit retrofit
         */
        fun create(retrofit: Retrofit): LogDataApi {
            // The value is checked again inside the lock so that only one instance is ever
            // created. The first Retrofit passed wins, and later arguments are ignored.
            return instance ?: synchronized(this) {
                instance ?: retrofit.create(LogDataApi::class.java).also { instance = it }
            }
        }
    }
}
