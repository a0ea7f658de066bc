package analytics

/**
 * Gives one parameter (key to value) of an analytics event.
 */
interface ParamProvider {
    fun param(): Pair<String, String>
}
