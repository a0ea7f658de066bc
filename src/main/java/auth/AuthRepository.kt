package auth

/**
 * What AuthRepositoryImpl is bound as in Koin; its callers use no member of it.
 */
interface AuthRepository
