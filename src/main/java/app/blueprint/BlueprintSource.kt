package app.blueprint

/**
 * What BlueprintRepository is bound as in Koin; its callers use no member of it.
 */
interface BlueprintSource
