package app.data.account

/**
 * What AccountRepositoryImpl is bound as in Koin; its callers use no member of it.
 */
interface ApiServiceKeyD
