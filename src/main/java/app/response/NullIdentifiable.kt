package app.response

/**
 * @property id null
 */
class NullIdentifiable : Identifiable {
    /**
     * Always null, so this carries neither identity nor data.
     */
    override val id: String?
        get() = null
}
