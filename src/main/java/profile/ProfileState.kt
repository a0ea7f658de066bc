package profile

/**
 * What the logged-in settings home shows of the member: nickname, head image, whether the
 * member is authorized and the amount donated.
 */
data class ProfileState(
    val nickname: String,
    val headImage: String,
    val isAuthrize: Boolean,
    val donatedAmount: Int
)
