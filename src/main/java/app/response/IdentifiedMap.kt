package app.response

/**
 * @property id [identifier]
 * @property identifier
 * @property params 辨識的資料
 */
class IdentifiedMap(
    val identifier: String?,
    val params: Map<String, Any?>?
): Identifiable {
    /**
     * Mirrors identifier, including null. params play no part in id.
     */
    override val id: String?
        get() = identifier
}
