package data

/**
 * What RepositoryImpl is provided as; its callers use no member of it.
 */
interface Repository
