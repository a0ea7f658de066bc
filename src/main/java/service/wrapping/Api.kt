package service.wrapping

/**
 * Retrofit service of the backend API that ServiceWrapper exposes; no call is declared on it.
 */
interface Api
