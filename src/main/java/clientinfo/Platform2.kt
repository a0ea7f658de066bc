package clientinfo

sealed class Platform() {
    // 2 for web
    // -1 for other
    abstract val code: Int

    object Web : Platform() {
        override val code: Int = 2
    }

    /**
     * Any platform other than web; code defaults to -1 but can be overridden.
     */
    data class Other(override val code: Int = -1) : Platform()
}
