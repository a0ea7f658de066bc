package app.post

enum class PostTargetType(private val rawValue: String) {
    COMMENT("COMMENT"),
    POST("POST"),
    LIKE("LIKE"),

    /**
     * Locally created fallback token (Pseudo Enum)
     */
    UNKNOWN__("UNKNOWN__");

    /**
     * knownRawValues is kept by hand; add new cases here, never UNKNOWN__.
     */
    companion object {
        /** Raw values of the known cases, without [UNKNOWN__] */
        val knownRawValues = listOf("COMMENT", "POST", "LIKE")
    }

    fun getRawValue(): String {
        return rawValue
    }
}
