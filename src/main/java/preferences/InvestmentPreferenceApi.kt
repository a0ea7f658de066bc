package preferences

/**
 * Retrofit service of the backend API that InvestmentPreferenceRepository wraps; no call is declared on it.
 */
interface InvestmentPreferenceApi
