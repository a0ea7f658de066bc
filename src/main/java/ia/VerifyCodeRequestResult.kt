package ia

/**
 * The answer to the forgot-password page's request for a verification code: sent to the phone
 * number or e-mail address, or failed.
 */
sealed class VerifyCodeRequestResult {
    class SmsCodeSent(val smsUID: String) : VerifyCodeRequestResult()

    class EmailCodeSent(val mailUID: String) : VerifyCodeRequestResult()

    class SmsCodeFailed(val message: String? = null) : VerifyCodeRequestResult()

    class EmailCodeFailed(val message: String? = null) : VerifyCodeRequestResult()
}
