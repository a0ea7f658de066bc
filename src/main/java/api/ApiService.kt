package api

/**
 * Retrofit service of the backend API that ServiceBinderAlt wraps; no call is declared on it.
 */
interface ApiService
