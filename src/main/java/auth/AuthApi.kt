package auth

/**
 * Retrofit service of the backend API that AuthRepositoryImpl wraps; no call is declared on it.
 */
interface AuthApi
