package app.report.impl

/**
 * Retrofit service of the backend API that ReportRepositoryImpl wraps; no call is declared on it.
 */
interface ReportService
