/*
 * Closed set of client platforms, each exposing a numeric code; only Other lets the code vary.
 */
package clientinfo

sealed class Platform2() {
    // 2 for web
    // -1 for other
    abstract val code: Int

    object Web : Platform2() {
        override val code: Int = 2
    }

    data class Other(override val code: Int = -1) : Platform2()
}
