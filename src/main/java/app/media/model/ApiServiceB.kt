package app.media.model

/**
 * Retrofit service of the backend API that MediaRepositoryImpl wraps; no call is declared on it.
 */
interface ApiServiceB
