package app.portal.activity

/**
 * Retrofit service of the backend API that RankingRepositoryFactory wraps; no call is declared on it.
 */
interface PortalApi
