package talvonia

/**
 * What ConsentRepository is bound as in Koin; its callers use no member of it.
 */
interface ConsentRepositoryContract
