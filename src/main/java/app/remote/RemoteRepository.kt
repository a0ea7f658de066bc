package app.remote

/**
 * What DataModules binds RemoteService as; its callers use no member of it.
 */
interface RemoteRepository
