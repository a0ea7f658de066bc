package model

/**
 * A login's outcome: whether the account was just made, and the member's id.
 */
data class LoginData(val isNewMember: Boolean, val memberId: Int)
