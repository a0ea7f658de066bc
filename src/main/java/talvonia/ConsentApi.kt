package talvonia

/**
 * Retrofit service of the backend API that ConsentRepository wraps; no call is declared on it.
 */
interface ConsentApi
