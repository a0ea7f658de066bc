package app.config

/**
 * Gives the backend's domain URL.
 */
interface DomainUrlProvider {
    fun getDomainUrl(): String
}
