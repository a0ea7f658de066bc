package service.wrapping

/**
 * What ServiceWrapper stands for; its callers use no member of it.
 */
interface Repository
