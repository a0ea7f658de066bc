package app.data

/**
 * What RemoteDataSource is bound as in Koin; its callers use no member of it.
 */
interface DataSource
