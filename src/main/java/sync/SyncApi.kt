package sync

/**
 * Retrofit service of the backend API that SyncRepositoryImpl wraps; no call is declared on it.
 */
interface SyncApi
