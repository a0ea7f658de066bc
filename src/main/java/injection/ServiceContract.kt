package injection

/**
 * What ServiceHolder stands for; its callers use no member of it.
 */
interface ServiceContract
