/*
 * Gson body for uploading API reports as a list of entries. Each entry pairs device and app fields
 * (ids, platform, domain, path, OS, app version, model, manufacturer) with optional snapshots of
 * the request, the response and the error. The JSON keys match the property names one for one.
 */
package com.privovio.data_logdatarecorder.datasource.remote.api.uploadapireport

import com.google.gson.annotations.SerializedName

/**
 * 上傳 API 紀錄報告：每筆紀錄一個 ApiReport，各帶同一份用戶端資訊
 */
data class UploadApiReportRequestBody(
    @SerializedName("apiReport")
    val apiReport: List<ApiReport>
) {
    /**
     * One call's record. userId may be null, and any of request, response and error may be absent,
     * so a record can hold an error with no response or a response with no error.
     */
    data class ApiReport(
        @SerializedName("userId") val userId: String?,
        @SerializedName("appId") val appId: Int,
        @SerializedName("platform") val platform: Int,
        @SerializedName("domain") val domain: String,
        @SerializedName("path") val path: String,
        @SerializedName("osVersion") val osVersion: String,
        @SerializedName("appVersion") val appVersion: String,
        @SerializedName("modelName") val modelName: String,
        @SerializedName("manufacturer") val manufacturer: String,
        @SerializedName("osName") val osName: String,
        @SerializedName("request") val request: Request?,
        @SerializedName("response") val response: Response?,
        @SerializedName("error") val error: Error?
    ) {
        /**
         * The outgoing request: its timestamp, headers and query parameters as string maps, the
         * body as one raw string, and the action name. Every field is nullable.
         */
        data class Request(
            @SerializedName("timeStamp") val timeStamp: Long?,
            @SerializedName("headers") val headers: Map<String, String>?,
            @SerializedName("query") val query: Map<String, String>?,
            @SerializedName("body") val body: String?,
            @SerializedName("action") val action: String?
        )

        /**
         * Only the answer's timestamp and HTTP status code; the response body is not kept.
         */
        data class Response(
            @SerializedName("timeStamp") val timeStamp: Long?,
            @SerializedName("statusCode") val statusCode: Int?
        )

        /**
         * The failure: timestamp, message, an HTTP statusCode beside a separate errorCode, and
         * errorPoint. All fields are nullable, so a network failure can leave statusCode null.
         */
        data class Error(
            @SerializedName("timeStamp") val timeStamp: Long?,
            @SerializedName("errorMsg") val errorMsg: String?,
            @SerializedName("statusCode") val statusCode: Int?,
            @SerializedName("errorCode") val errorCode: Int?,
            @SerializedName("errorPoint") val errorPoint: Int?
        )
    }
}
