package app.data.api

/**
 * Retrofit service of the backend API that DataRepository wraps; no call is declared on it.
 */
interface DataApi
