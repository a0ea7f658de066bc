package app.portal.activity

/**
 * What RankingRepositoryFactory is bound as in Koin; its callers use no member of it.
 */
interface PortalProvider
