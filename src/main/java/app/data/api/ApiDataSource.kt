package app.data.api

/**
 * What DataRepository is bound as in Koin; its callers use no member of it.
 */
interface ApiDataSource
