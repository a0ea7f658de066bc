package app.report.impl2

/**
 * What ReportRepositoryAltImpl is bound as in Koin; its callers use no member of it.
 */
interface ReportRepository
