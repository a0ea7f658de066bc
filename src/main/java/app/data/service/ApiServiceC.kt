package app.data.service

/**
 * Retrofit service of the backend API that ServiceRepositoryImpl wraps; no call is declared on it.
 */
interface ApiServiceC
