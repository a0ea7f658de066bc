package app.koin.config

/**
 * What ProfileHolder is bound as in Koin; its callers use no member of it.
 */
interface ProfileProvider
