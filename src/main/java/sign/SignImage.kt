package sign

/**
 * The drawn poem sign: its number and the address of its image.
 */
data class SignImage(
    val number: Int,
    val imageUrl: String
)
