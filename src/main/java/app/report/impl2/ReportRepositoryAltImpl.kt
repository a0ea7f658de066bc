/*
 * ReportRepository backed by ReportAltService; httpClient and gson aren't kept as properties.
 */
package app.report.impl2

import com.google.gson.Gson
import network.HttpClient

class ReportRepositoryAltImpl(
    httpClient: HttpClient,
    gson: Gson,
    private val reportService: ReportAltService
) : ReportRepository
