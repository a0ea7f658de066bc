package app.media.model

/**
 * What MediaRepositoryImpl is bound as in Koin; its callers use no member of it.
 */
interface ApiServiceKeyB
