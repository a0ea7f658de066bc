package app.authorization.repository

/**
 * Retrofit service of the authorization API, created from the backend Retrofit; no call is declared
 * on it.
 */
interface AuthorizationService
