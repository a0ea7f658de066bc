package networkdata

/**
 * Retrofit service of the backend API that RepositoryImpl wraps; no call is declared on it.
 */
interface Api
