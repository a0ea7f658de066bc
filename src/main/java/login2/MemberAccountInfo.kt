package login2

/**
 * The member's contact and binding details as the cellphone service gives them.
 */
data class MemberAccountInfo(
    val contactEmail: String,
    val hasBindingAccount: Boolean,
    val hasUnverifiedContactEmail: Boolean,
    val fbMail: String,
    val fbUrl: String,
    val cellphone: String,
    val registerTime: Long
)
