package api

/**
 * What ServiceBinderAlt is bound as in Koin; its callers use no member of it.
 */
interface ServiceBinder
