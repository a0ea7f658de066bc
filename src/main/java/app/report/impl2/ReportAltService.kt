package app.report.impl2

/**
 * Retrofit service of the backend API that ReportRepositoryAltImpl wraps; no call is declared on it.
 */
interface ReportAltService
