package app.response

/**
 * @property id [identifier]
 * @property identifier
 */
class StringIdentifiable(val identifier: String?) : Identifiable {
    /**
     * Returns identifier unchanged, so id is null whenever identifier is.
     */
    override val id: String?
        get() = identifier
}
