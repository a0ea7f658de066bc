package app.network.primary

/**
 * What the primary and backup service wrappers are bound as; its callers use no member of it.
 */
interface ServiceWrapper
