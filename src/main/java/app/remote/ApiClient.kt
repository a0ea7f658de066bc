package app.remote

/**
 * Retrofit service of the backend API that RemoteService wraps; no call is declared on it.
 */
interface ApiClient
