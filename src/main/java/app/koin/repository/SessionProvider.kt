package app.koin.repository

/**
 * What SessionHolder is bound as in Koin; its callers use no member of it.
 */
interface SessionProvider
