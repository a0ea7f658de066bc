package app.report.impl

/**
 * What ReportRepositoryImpl is bound as in Koin; its callers use no member of it.
 */
interface ReportRepository
