package app.koin.config

/**
 * Retrofit service of the backend API that ProfileHolder wraps; no call is declared on it.
 */
interface ApiService
