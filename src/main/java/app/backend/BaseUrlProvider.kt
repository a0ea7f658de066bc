package app.backend

/**
 * Gives the base URL that the backend calls go to.
 */
interface BaseUrlProvider {
    fun getBaseUrl(): String
}
