package app.data.account

/**
 * Retrofit service of the backend API that AccountRepositoryImpl wraps; no call is declared on it.
 */
interface ApiServiceD
