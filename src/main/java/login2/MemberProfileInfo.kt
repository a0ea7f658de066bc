package login2

/**
 * The member's profile as the service gives it.
 */
data class MemberProfileInfo(
    val channelId: Long,
    val nickName: String,
    val email: String,
    val imagePath: String,
    val hasBindedFb: Boolean,
    val useFBImage: Boolean,
    val fBImage: String,
    val useCMoneyImage: String
)
