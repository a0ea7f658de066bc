package app.koin.repository

/**
 * Retrofit service of the backend API that SessionHolder wraps; no call is declared on it.
 */
interface SessionApi
