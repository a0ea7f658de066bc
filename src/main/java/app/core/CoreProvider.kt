package app.core

/**
 * What ServiceHolder is bound as in Koin; its callers use no member of it.
 */
interface CoreProvider
