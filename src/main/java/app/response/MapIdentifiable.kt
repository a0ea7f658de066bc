package app.response

/**
 * @property id null
 * @property values
 */
class MapIdentifiable(val values: Map<String, Any?>?): Identifiable {
    /**
     * Always null whatever values holds, and values itself may be null.
     */
    override val id: String?
        get() = null
}
