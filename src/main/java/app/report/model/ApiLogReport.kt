/*
 * Bundles client information with a list of API logs into one report value.
 */
package app.report.model

import app.log.ApiLog
import clientinfo.ClientInformation

data class ApiLogReport(
    val clientInformation: ClientInformation,
    val apiLogs: List<ApiLog>,
)
