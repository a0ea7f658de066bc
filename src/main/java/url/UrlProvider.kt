package url

/**
 * Gives the URL that a client calls.
 */
interface UrlProvider {
    fun url(): String
}
