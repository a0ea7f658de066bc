/*
 * Holds a member's profile as an immutable value that is built up step by step. The public no-arg
 * constructor gives a blank profile with memberPk -1, empty strings, false flags and null optional
 * fields. withMemberInfo and withCellphoneAccount each return a copy that fills in a disjoint set
 * of fields from one source object, so they can be chained in either order. Both read the member
 * pk from the current session through Koin's GlobalContext, so Koin must already be started before
 * either is called, or the lookup fails.
 */
package login2

import org.koin.core.context.GlobalContext
import session.SessionManager

data class MemberProfileData(
    val memberPk: Int,
    val nickName: String,
    val headImagePath: String,
    val hasBindingLoginEmail: Boolean,
    val loginEmail: String,
    val hasUnverifiedContactEmail: Boolean,
    val contactEmail: String,
    val hasBindFb: Boolean,
    val fbUrl: String,
    val fbEmail: String?,
    val isUseFbImage: Boolean,
    val fbImagePath: String?,
    val hasBindingCellphone: Boolean,
    val cellphone: String,
    val registerTime: String,
    val channelId: Long,
    val channelImagePath: String?
) {
    /**
     * Passes -1 so the blank profile's pk matches the fallback used when the session id is not
     * numeric.
     */
    constructor() : this(-1)

    /**
     * Arguments are positional in declaration order; channelId is -1, while fbEmail and
     * channelImagePath are the only nulls.
     */
    private constructor(defaultPk: Int) : this(
        defaultPk,
        "",
        "",
        false,
        "",
        false,
        "",
        false,
        "",
        null,
        false,
        "",
        false,
        "",
        "",
        -1,
        null
    )

    fun withMemberInfo(memberInfo: MemberProfileInfo): MemberProfileData =
        run {
            val channelId = memberInfo.channelId
            val nickname = memberInfo.nickName
            val headPortrait = memberInfo.imagePath
            val loginEmail = memberInfo.email
            val isBindingFbAccount = memberInfo.hasBindedFb
            val useFBImage = memberInfo.useFBImage
            val fbHeadPortrait = memberInfo.fBImage
            val channelImagePath = memberInfo.useCMoneyImage
            // memberId is a string; a non-numeric or out-of-Int-range id, such as "abc", becomes
            // -1 instead of throwing.
            val memberPk =
                GlobalContext.get().get<SessionManager>()
                    .currentSession().memberId.toIntOrNull() ?: -1

            // Fields not named here, such as cellphone or contactEmail, keep their current values,
            // so the result of an earlier withCellphoneAccount call survives.
            copy(
                memberPk = memberPk,
                nickName = nickname,
                headImagePath = headPortrait,
                loginEmail = loginEmail,
                hasBindFb = isBindingFbAccount,
                isUseFbImage = useFBImage,
                fbImagePath = fbHeadPortrait,
                channelId = channelId,
                channelImagePath = channelImagePath
            )
        }

    fun withCellphoneAccount(cellphoneAccountInfo: MemberAccountInfo): MemberProfileData =
        run {
            val email = cellphoneAccountInfo.contactEmail
            val hasBindingLoginEmail = cellphoneAccountInfo.hasBindingAccount
            val hasUnverifiedContactEmail = cellphoneAccountInfo.hasUnverifiedContactEmail
            val fbPageUrl = cellphoneAccountInfo.fbUrl
            val fbEmail = cellphoneAccountInfo.fbMail
            val phoneNumber = cellphoneAccountInfo.cellphone
            // Binding is inferred from the number alone: an empty string means unbound, and any
            // non-empty string means bound.
            val hasBindingCellphone = phoneNumber.isNotEmpty()
            // The template stores registerTime in its string form, whatever type MemberAccountInfo
            // gives it.
            val registerTime = "${cellphoneAccountInfo.registerTime}"
            val memberPk =
                GlobalContext.get().get<SessionManager>()
                    .currentSession().memberId.toIntOrNull() ?: -1

            // Only memberPk overlaps with withMemberInfo, and both take it from the same session.
            copy(
                memberPk = memberPk,
                hasBindingLoginEmail = hasBindingLoginEmail,
                hasUnverifiedContactEmail = hasUnverifiedContactEmail,
                contactEmail = email,
                fbUrl = fbPageUrl,
                fbEmail = fbEmail,
                hasBindingCellphone = hasBindingCellphone,
                cellphone = phoneNumber,
                registerTime = registerTime
            )
        }
}
