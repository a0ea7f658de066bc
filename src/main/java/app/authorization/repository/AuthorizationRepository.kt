package app.authorization.repository

/**
 * What app.di binds AuthorizationRepositoryImpl as; its callers use no member of it.
 */
interface AuthorizationRepository
