package app.data.service

/**
 * What ServiceRepositoryImpl is bound as in Koin; its callers use no member of it.
 */
interface ApiServiceKeyC
