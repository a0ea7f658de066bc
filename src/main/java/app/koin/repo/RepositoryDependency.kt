package app.koin.repo

/**
 * Retrofit service of the backend API that GsonRepository wraps; no call is declared on it.
 */
interface RepositoryDependency
