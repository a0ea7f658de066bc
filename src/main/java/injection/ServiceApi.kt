package injection

/**
 * The service that ServiceHolder delegates to; no call is declared on it.
 */
interface ServiceApi
