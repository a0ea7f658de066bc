package app.remote

/**
 * What RemoteService is bound as in Koin; its callers use no member of it.
 */
interface RemoteApi
