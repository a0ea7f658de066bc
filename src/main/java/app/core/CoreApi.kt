package app.core

/**
 * Retrofit service of the backend API that ServiceHolder wraps; no call is declared on it.
 */
interface CoreApi
