package app.response

/**
 * @property id [identifier]
 * @property params
 */
class IdentifiedValues(
    val identifier: String?,
    val params: Map<String, Any?>?
) : Identifiable {
    /**
     * Same as identifier, including null. params never affect id.
     */
    override val id: String?
        get() = identifier
}
