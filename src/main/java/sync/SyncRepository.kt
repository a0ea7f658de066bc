package sync

/**
 * What SyncRepositoryImpl is bound as in Koin; its callers use no member of it.
 */
interface SyncRepository
