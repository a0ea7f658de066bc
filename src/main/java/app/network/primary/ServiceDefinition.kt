package app.network.primary

/**
 * Service that the primary and backup service wrappers hold; its callers use no member of it.
 */
interface ServiceDefinition
