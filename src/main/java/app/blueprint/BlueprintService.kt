package app.blueprint

/**
 * Retrofit service of the backend API that BlueprintRepository wraps; no call is declared on it.
 */
interface BlueprintService
