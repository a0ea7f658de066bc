/*
 * ReportRepository backed by a ReportService; httpClient and gson aren't kept as properties.
 */
package app.report.impl

import com.google.gson.Gson
import network.HttpClient

class ReportRepositoryImpl(
    httpClient: HttpClient,
    gson: Gson,
    private val reportService: ReportService,
    ) : ReportRepository {
}
