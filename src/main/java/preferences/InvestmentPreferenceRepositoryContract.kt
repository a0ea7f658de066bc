package preferences

/**
 * What InvestmentPreferenceRepository is bound as in Koin; its callers use no member of it.
 */
interface InvestmentPreferenceRepositoryContract
