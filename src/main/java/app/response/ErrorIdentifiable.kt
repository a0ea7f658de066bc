package app.response

/**
 * @property id null
 * @property error
 */
class ErrorIdentifiable(exception: Exception?) : Identifiable {
    /**
     * Declared as Throwable, yet only a nullable Exception is ever accepted.
     */
    val error: Throwable? = exception

    override val id: String?
        get() = null
}
