package storagedata

/**
 * What RepositoryImpl is bound as in Koin; its callers use no member of it.
 */
interface Repository
